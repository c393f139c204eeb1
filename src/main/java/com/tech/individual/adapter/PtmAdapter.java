/*
 * Lists timeline entries, each with a title, a date and two actions, and reports clicks back
 * through ClickListenerInterface. Binding reads one TimelineData per row. The download action
 * appears only when the entry has a document, and both actions pass the bound position, which the
 * caller maps back into its own list.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.PtmModel;

import java.util.ArrayList;

public class PtmAdapter extends RecyclerView.Adapter<PtmAdapter.MyViewHolder> {

    Context mContext;
    ClickListenerInterface clickListenerInterface;
    /**
     * Kept by reference, so the positions given to the listener index the caller's list.
     */
    private ArrayList<PtmModel.Data.TimelineData> ptmList;

    public PtmAdapter(Context mContext, ArrayList<PtmModel.Data.TimelineData> ptmList,
                      ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.ptmList = ptmList;
        this.clickListenerInterface = clickListenerInterface;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvPtmDate, txtDownload, txtViewDescription;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPtmDate = view.findViewById(R.id.tvPtmDate);
            txtDownload = view.findViewById(R.id.txtDownload);
            txtViewDescription = view.findViewById(R.id.txtViewDescription);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_ptm, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PtmModel.Data.TimelineData ptmData = ptmList.get(position);
        holder.tvTitle.setText(ptmData.getTitle());
        holder.tvPtmDate.setText(ptmData.getDate());

        // A null document and an empty document both count as having no attachment.
        if (ptmData.getDocument() != null && !ptmData.getDocument().isEmpty()) {
            holder.txtDownload.setVisibility(View.VISIBLE);
            // The position is captured when the row is bound; if items are inserted or removed
            // without the row being rebound, the reported index can point at another entry.
            holder.txtDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListenerInterface.onItemClickReply(position);
                }
            });
        } else {
            // Recycled rows may still show the download link of another item
            holder.txtDownload.setVisibility(View.GONE);
        }

        // The description action is wired for every row, with or without a document. It calls
        // onItemClick, while the download action calls onItemClickReply.
        holder.txtViewDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListenerInterface.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ptmList.size();
    }
}
