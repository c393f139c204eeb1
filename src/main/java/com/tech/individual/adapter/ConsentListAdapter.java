/*
 * Lists consent items by title and hands taps back to the caller. A tap on the row calls
 * onItemClick and a tap on the download card calls onItemClickReply, each with the row's position.
 * Status 1 greys the row, and only then, with a non-empty download link, is the download card
 * shown.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.ConsentListModel;

import java.util.ArrayList;

public class ConsentListAdapter extends RecyclerView.Adapter<ConsentListAdapter.MyViewHolder> {
    Context mContext;
    private ArrayList<ConsentListModel.Data> concernList;
    ClickListenerInterface clickListenerInterface;

    public ConsentListAdapter(Context mContext, ArrayList<ConsentListModel.Data> concernList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.concernList = concernList;
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_concern_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // concernList is the caller's list read by position, so the caller must notify the adapter
        // whenever it changes.
        ConsentListModel.Data concernMod = concernList.get(position);
        holder.txtConcernTitle.setText(concernMod.getTitle());

        // The card's listener is set on every bind even while the card is hidden, so it can only
        // fire once status and link make the card visible.
        holder.cardDownloadConcern.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));

        holder.linearConcern.setOnClickListener(view -> clickListenerInterface.onItemClick(position));

        // A null status leaves the default look, which a recycled holder gets back here first.
        holder.linearConcern.setBackground(null);
        holder.cardDownloadConcern.setVisibility(View.GONE);
        if (concernMod.getStatus() != null ){

            // Status is compared as text ignoring case, and any value other than "1" keeps the
            // cleared background and hidden card set above. For example, status "1" with an empty
            // link gives a grey row with no download card.
            if (concernMod.getStatus().equalsIgnoreCase("1")){

                holder.linearConcern.setBackgroundColor(mContext.getResources().getColor(R.color.grayColor));

                if (concernMod.getLink_download() != null && !concernMod.getLink_download().isEmpty() ){
                    holder.cardDownloadConcern.setVisibility(View.VISIBLE);

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return concernList.size();
    }


    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtConcernTitle;
        CardView cardDownloadConcern;
        RelativeLayout linearConcern;

        public MyViewHolder(View view) {
            super(view);
            txtConcernTitle = view.findViewById(R.id.txtConcernTitle);
            cardDownloadConcern = view.findViewById(R.id.cardDownloadConcern);
            linearConcern = view.findViewById(R.id.linearConcern);
        }
    }
}
