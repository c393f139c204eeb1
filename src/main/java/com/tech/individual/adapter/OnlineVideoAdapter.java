/*
 * Binds OnlineClassModel.ExamData entries into row_online_video rows showing title, subject and
 * type, with a dash placeholder for empty values. Each row reports its position to one shared
 * ClickListenerInterface, using onItemClick for watch and onItemClickReply for download, and the
 * host decides what each does.
 */
package com.tech.individual.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.OnlineClassModel;

import java.util.ArrayList;

/**
 * Lists online class videos. Watch reports the row through onItemClick, and download, shown only
 * when the entry has a document, through onItemClickReply.
 */
public class OnlineVideoAdapter extends RecyclerView.Adapter<OnlineVideoAdapter.MyViewHolder> {
    private final ArrayList<OnlineClassModel.ExamData> videoList;
    ClickListenerInterface clickListenerInterface;

    public OnlineVideoAdapter(ArrayList<OnlineClassModel.ExamData> videoList, ClickListenerInterface clickListenerInterface) {
        this.videoList = videoList;
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_online_video, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        OnlineClassModel.ExamData video = videoList.get(position);
        // The entry's name fills the subject view, not the title.
        holder.tvTitle.setText(valueOrDash(video.getTitle()));
        holder.tvSubject.setText(valueOrDash(video.getName()));
        holder.tvType.setText(valueOrDash(video.getType()));
        // Download shows only when doc is neither null nor empty. The else branch hides the view
        // again on recycled holders, and a GONE view cannot be tapped even though its old listener
        // remains.
        if (video.getDoc() != null && !video.getDoc().isEmpty()) {
            holder.txtDownload.setVisibility(View.VISIBLE);
            holder.txtDownload.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));
        } else {
            holder.txtDownload.setVisibility(View.GONE);
        }
        // This listener is set on every bind, so a recycled holder always reports its current
        // position for watch.
        holder.txtSeeVideo.setOnClickListener(view -> clickListenerInterface.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    private String valueOrDash(String value) {
        // Null and "" both become the padded dash, but a value made only of spaces is not empty
        // and is shown unchanged.
        return ((value != null) && !value.isEmpty()) ? value : "  --  ";
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSubject, tvType, txtSeeVideo, txtDownload;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubject = view.findViewById(R.id.tvSubject);
            tvType = view.findViewById(R.id.tvType);
            txtSeeVideo = view.findViewById(R.id.txtSeeVideo);
            txtDownload = view.findViewById(R.id.txtDownload);
        }
    }
}
