/*
 * Lists a student's children by name and photo, and reports a tapped row through the
 * ClickListenerInterface passed to the constructor. Each row's views are looked up once, when the
 * holder is created. onBindViewHolder then sets the name, has Picasso load the photo from a fixed
 * base address joined with the child's image path, and attaches the click handler.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.StudentDetailModel;

import java.util.List;

public class SelectChindranAdapter extends RecyclerView.Adapter<SelectChindranAdapter.MyViewHolder> {
    private final List<StudentDetailModel.ChildDetail> childList;
    private final Context mContext;
    private ClickListenerInterface clickListenerInterface;

    /**
     * The holder caches both views, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView profile_image;
        TextView tvChildranName;

        public MyViewHolder(View view) {
            super(view);
            profile_image = view.findViewById(R.id.profile_image);
            tvChildranName = view.findViewById(R.id.tvChildranName);
        }
    }


    public SelectChindranAdapter(Context mContext, List<StudentDetailModel.ChildDetail> childList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.childList = childList;
        this.clickListenerInterface=clickListenerInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_select_childran, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final StudentDetailModel.ChildDetail child = childList.get(position);
        holder.tvChildranName.setText(child.getName());
        // The placeholder drawable shows until the image arrives. Picasso replaces any earlier
        // request for the same ImageView, so a recycled row does not get the previous child's
        // photo.
        Picasso.get().load("https://school-portal.example/" + child.getImage()).placeholder(R.drawable.user_placeholder).into(holder.profile_image);
        // The lambda captures the position at bind time, so the listener receives the index the
        // row had when it was bound.
        holder.itemView.setOnClickListener(view-> clickListenerInterface.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return childList.size();
    }
}
