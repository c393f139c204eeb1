/*
 * Lays out gallery images in a RecyclerView, one row per GalleryModel.Data entry from the caller's
 * list. Binding builds each image address by appending the entry's name to a fixed base and has
 * Picasso load it into the row's ImageView. Taps anywhere on a row go back through
 * ClickListenerInterface with that row's position.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.GalleryModel;
import com.tech.individual.util.SharePreferenceClass;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
    Context mContext;
    private final List<GalleryModel.Data> imageList;
    ClickListenerInterface clickListenerInterface;
    SharePreferenceClass prefs;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView profile_image;


        public MyViewHolder(View view) {
            super(view);
            profile_image = view.findViewById(R.id.profile_image);


        }
    }


    public GalleryAdapter(Context mContext, List<GalleryModel.Data> imageList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.imageList = imageList;
        this.clickListenerInterface = clickListenerInterface;
        this.prefs = new SharePreferenceClass(mContext);


    }

    @Override
    public GalleryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gallery, parent, false);

        return new GalleryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GalleryAdapter.MyViewHolder holder, final int position) {

        final GalleryModel.Data image = imageList.get(position);
        // Picasso shows the placeholder drawable until the download finishes or fails; resize(600,
        // 400) with onlyScaleDown shrinks images larger than that box and leaves smaller ones at
        // their own size.
        Picasso.get().load("https://portal.example/" + image.getName()).
                placeholder(R.drawable.ic_no_image).resize(600, 400).onlyScaleDown().into(holder.profile_image);
        // The click is attached to the row's root view, so a tap anywhere on the row counts, not
        // only on the image, and the position passed is the one captured at this bind.
        holder.itemView.setOnClickListener(view -> {
            clickListenerInterface.onItemClick(position);

        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }


}
