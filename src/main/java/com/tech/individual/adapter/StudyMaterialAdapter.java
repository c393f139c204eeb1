/*
 * Lists study materials with their class, section, title, date and type, and routes row actions to
 * a ClickListenerInterface. The description button calls onItemClick. The download and see-video
 * buttons both call onItemClickReply with the row position, so the listener has to tell them apart
 * by the material at that position. Download is shown only for materials with a file, and a video
 * material shows see-video in its place.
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
import com.tech.individual.model.StudyMaterialModel;

import java.util.ArrayList;

public class StudyMaterialAdapter extends RecyclerView.Adapter<StudyMaterialAdapter.MyViewHolder> {
    private final ArrayList<StudyMaterialModel.Data> materialList;
    Context mContext;
    ClickListenerInterface clickListenerInterface;

    /**
     * The holder is static and caches all eight views at creation; one of them,
     * txtViewDescription, is looked up out of declaration order, which has no effect.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvClass, tvSection, tvSubject, tvHomeWorkDate,tvType, txtViewDescription, txtDownload,txtSeeVideo;

        public MyViewHolder(View view) {
            super(view);
            tvClass = view.findViewById(R.id.tvClass);
            tvSection = view.findViewById(R.id.tvSection);
            tvSubject = view.findViewById(R.id.tvSubject);
            tvHomeWorkDate = view.findViewById(R.id.tvhomeworkDate);
            tvType = view.findViewById(R.id.tvType);
            txtDownload = view.findViewById(R.id.txtDownload);
            txtViewDescription = view.findViewById(R.id.txtViewDescription);
            txtSeeVideo=view.findViewById(R.id.txtSeeVideo);
        }
    }


    public StudyMaterialAdapter(Context mContext, ArrayList<StudyMaterialModel.Data> materialList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.materialList = materialList;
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
        final StudyMaterialModel.Data material = materialList.get(position);
        // Only a null class name shows "All". An empty class name is shown as an empty text,
        // unlike the other fields, which fall back to a dash.
        if(material.getClass_name()==null){
            holder.tvClass.setText("All");
        }else {
            holder.tvClass.setText(material.getClass_name());
        }

        // These four fields use valueOrDash, so a null or empty value shows "  --  ".
        holder.tvSection.setText(valueOrDash(material.getSection()));
        holder.tvSubject.setText(valueOrDash(material.getTitle()));
        holder.tvHomeWorkDate.setText(valueOrDash(material.getDate()));
        holder.tvType.setText(valueOrDash(material.getType()));
        // Visibility is set on both branches, so a recycled holder never keeps the download button
        // from an earlier material.
        if ((material.getFile() != null) && !material.getFile().isEmpty()) {
            holder.txtDownload.setVisibility(View.VISIBLE);
            holder.txtDownload.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));
        } else {
            holder.txtDownload.setVisibility(View.GONE);
        }

        // This check runs after the file check and overrides it. For a video, download is hidden
        // even when a file exists. The type match ignores case, so "VIDEO" also counts as a video.
        if(material.getType()!=null && material.getType().equalsIgnoreCase("Video")){
            holder.txtDownload.setVisibility(View.GONE);
            holder.txtSeeVideo.setVisibility(View.VISIBLE);
        } else {
            holder.txtSeeVideo.setVisibility(View.GONE);
        }
        // The see-video listener is attached on every bind, including rows where the button is
        // hidden.
        holder.txtSeeVideo.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));

        // Like the other listeners, this one captures the bind-time position rather than reading
        // it when the button is clicked.
        holder.txtViewDescription.setOnClickListener(view -> clickListenerInterface.onItemClick(position));

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor, which is kept and never
        // replaced.
        return materialList.size();
    }
    /**
     * Returns the value, or "  --  " for null or empty.
     */
    public String valueOrDash(String value){
        return ((value != null) && !value.isEmpty()) ? value : "  --  ";
    }
}
