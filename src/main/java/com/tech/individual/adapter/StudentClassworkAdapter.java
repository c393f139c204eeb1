package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.StudentClassworkModule;

import java.util.ArrayList;

/**
 * Lists classwork entries; taps on description or download are reported by position to the
 * listener.
 */
public class StudentClassworkAdapter extends RecyclerView.Adapter<StudentClassworkAdapter.MyViewHolder> {
    Context mContext;
    private ArrayList<StudentClassworkModule.Data.StudentClassWork> albumList;
    ClickListenerInterface clickListenerInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvClass, tvSection, tvSubject, tvhomeworkDate, tvsubmissionDate, tvEvaluationDate, tvStatus, txtViewDescription, txtDownload, txtDateHeading;

        public MyViewHolder(View view) {
            super(view);
            tvClass = (TextView) view.findViewById(R.id.tvClass);
            tvSection = (TextView) view.findViewById(R.id.tvSection);
            tvSubject = (TextView) view.findViewById(R.id.tvSubject);
            tvhomeworkDate = (TextView) view.findViewById(R.id.tvhomeworkDate);
            tvsubmissionDate = (TextView) view.findViewById(R.id.tvsubmissionDate);
            tvEvaluationDate = (TextView) view.findViewById(R.id.tvEvaluationDate);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            txtViewDescription = (TextView) view.findViewById(R.id.txtViewDescription);
            txtDownload = (TextView) view.findViewById(R.id.txtDownload);
            txtDateHeading = (TextView) view.findViewById(R.id.txtDateHeading);
        }
    }


    public StudentClassworkAdapter(Context mContext, ArrayList<StudentClassworkModule.Data.StudentClassWork> albumList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.clickListenerInterface=clickListenerInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_student_hw_cw, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final StudentClassworkModule.Data.StudentClassWork album = albumList.get(position);
        // Null or empty fields show "   --   " so a row never keeps text left behind by a recycled
        // view.
        holder.tvClass.setText((album.getClass_name() != null) && !album.getClass_name().isEmpty() ? album.getClass_name() : "   --   ");
        holder.tvSection.setText((album.getSection() != null) && !album.getSection().isEmpty() ? album.getSection() : "   --   ");
        holder.tvSubject.setText((album.getName() != null) && !album.getName().isEmpty() ? album.getName() : "   --   ");
        holder.tvhomeworkDate.setText((album.getClasswork_date() != null) && !album.getClasswork_date().isEmpty() ? album.getClasswork_date() : "   --   ");
        holder.tvsubmissionDate.setText((album.getSubmit_date() != null) && !album.getSubmit_date().isEmpty() ? album.getSubmit_date() : "   --   ");
        holder.tvEvaluationDate.setText((album.getDate() != null) && !album.getDate().isEmpty() ? album.getDate() : "   --   ");
        holder.tvStatus.setText((album.getStatus() != null) && !album.getStatus().isEmpty() ? album.getStatus() : "   --   ");
        // This row layout is shared with homework, so the date heading is relabelled for
        // classwork.
        holder.txtDateHeading.setText("Classwork Date" );
        holder.txtViewDescription.setOnClickListener(view -> clickListenerInterface.onItemClick(position));
        // The download link is only ever made visible here, never hidden again, so a recycled view
        // can keep showing it for a row without a document.
        if ((album.getDocument() != null) && !album.getDocument().isEmpty()) {
            holder.txtDownload.setVisibility(View.VISIBLE);
            holder.txtDownload.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));
        }


    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * The id is the position, so it does not follow an item if the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A different view type for each position means RecyclerView never reuses a holder across
     * positions, at the cost of recycling.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
