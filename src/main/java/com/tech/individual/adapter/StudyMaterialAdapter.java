package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.StudyMaterialModel;

import java.util.ArrayList;

/**
 * Lists study material; files open through onItemClickReply, and video items reuse that same
 * callback.
 */
public class StudyMaterialAdapter extends RecyclerView.Adapter<StudyMaterialAdapter.MyViewHolder> {
    private final ArrayList<StudyMaterialModel.Data> albumList;
    Context mContext;
    ClickListenerInterface clickListenerInterface;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvClass, tvSection, tvSubject, tvHomeWorkDate,tvType, txtViewDescription, txtDownload,txtSeeVideo;

        public MyViewHolder(View view) {
            super(view);
            tvClass = (TextView) view.findViewById(R.id.tvClass);
            tvSection = (TextView) view.findViewById(R.id.tvSection);
            tvSubject = (TextView) view.findViewById(R.id.tvSubject);
            tvHomeWorkDate = (TextView) view.findViewById(R.id.tvhomeworkDate);
            tvType = (TextView) view.findViewById(R.id.tvType);
            txtDownload = (TextView) view.findViewById(R.id.txtDownload);
            txtViewDescription = (TextView) view.findViewById(R.id.txtViewDescription);
            txtSeeVideo=(TextView) view.findViewById(R.id.txtSeeVideo);
        }
    }


    public StudyMaterialAdapter(Context mContext, ArrayList<StudyMaterialModel.Data> albumList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.clickListenerInterface=clickListenerInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_study_material, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final StudyMaterialModel.Data album = albumList.get(position);
        // A null class shows as "All", but an empty class name is shown as empty, not as "--".
        if(album.getClass_name()==null){
            holder.tvClass.setText("All");
        }else {
            holder.tvClass.setText(album.getClass_name());
        }

        holder.tvSection.setText(isNull(album.getSection()));
        holder.tvSubject.setText(isNull(album.getTitle()));
        holder.tvHomeWorkDate.setText(isNull(album.getDate()));
        holder.tvType.setText(isNull(album.getType()));
        if ((album.getFile() != null) && !album.getFile().isEmpty()) {
            holder.txtDownload.setVisibility(View.VISIBLE);
            holder.txtDownload.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));
        } else {
            holder.txtDownload.setVisibility(View.GONE);
        }

        // Video items hide the download link and show the video link instead; this check comes
        // after the file check so that it wins.
        if(album.getType()!=null && album.getType().equalsIgnoreCase("Video")){
            holder.txtDownload.setVisibility(View.GONE);
            holder.txtSeeVideo.setVisibility(View.VISIBLE);
        } else {
            holder.txtSeeVideo.setVisibility(View.GONE);
        }
        // The video listener is set on every row, but it is only visible for video items.
        holder.txtSeeVideo.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));

        holder.txtViewDescription.setOnClickListener(view -> clickListenerInterface.onItemClick(position));

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
    /**
     * Returns the value, or "  --  " for null or empty; the name notwithstanding, it does not
     * return a boolean.
     */
    public String isNull(String value){
        return ((value != null) && !value.isEmpty()) ? value : "  --  ";
    }
}
