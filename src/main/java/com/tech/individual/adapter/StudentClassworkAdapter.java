/*
 * Shows a student's classwork entries in a RecyclerView and passes row actions to a
 * ClickListenerInterface. Each bind fills seven text fields from one entry and puts a dash
 * placeholder in place of any null or empty value. It then sets the date heading and wires two
 * buttons: the description button calls onItemClick, and the download button calls
 * onItemClickReply, both with the row position. getItemViewType returns the position, so each row
 * has its own view type and a holder is only ever reused for the position it was created for.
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
import com.tech.individual.model.StudentClassworkModule;

import java.util.ArrayList;

public class StudentClassworkAdapter extends RecyclerView.Adapter<StudentClassworkAdapter.MyViewHolder> {
    Context mContext;
    private ArrayList<StudentClassworkModule.Data.StudentClassWork> classworkList;
    ClickListenerInterface clickListenerInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * All ten text views are looked up once per inflated row and reused on every bind of that
         * holder.
         */
        TextView tvClass, tvSection, tvSubject, tvhomeworkDate, tvsubmissionDate, tvEvaluationDate, tvStatus, txtViewDescription, txtDownload, txtDateHeading;

        public MyViewHolder(View view) {
            super(view);
            tvClass = view.findViewById(R.id.tvClass);
            tvSection = view.findViewById(R.id.tvSection);
            tvSubject = view.findViewById(R.id.tvSubject);
            tvhomeworkDate = view.findViewById(R.id.tvhomeworkDate);
            tvsubmissionDate = view.findViewById(R.id.tvsubmissionDate);
            tvEvaluationDate = view.findViewById(R.id.tvEvaluationDate);
            tvStatus = view.findViewById(R.id.tvStatus);
            txtViewDescription = view.findViewById(R.id.txtViewDescription);
            txtDownload = view.findViewById(R.id.txtDownload);
            txtDateHeading = view.findViewById(R.id.txtDateHeading);
        }
    }


    public StudentClassworkAdapter(Context mContext, ArrayList<StudentClassworkModule.Data.StudentClassWork> classworkList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.classworkList = classworkList;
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
        final StudentClassworkModule.Data.StudentClassWork classwork = classworkList.get(position);
        // Every text field follows the same rule: a non-null, non-empty value is shown, otherwise
        // "   --   ". Example: a section of "" shows the dash, and a section of "B" shows B.
        holder.tvClass.setText((classwork.getClass_name() != null) && !classwork.getClass_name().isEmpty() ? classwork.getClass_name() : "   --   ");
        holder.tvSection.setText((classwork.getSection() != null) && !classwork.getSection().isEmpty() ? classwork.getSection() : "   --   ");
        holder.tvSubject.setText((classwork.getName() != null) && !classwork.getName().isEmpty() ? classwork.getName() : "   --   ");
        holder.tvhomeworkDate.setText((classwork.getClasswork_date() != null) && !classwork.getClasswork_date().isEmpty() ? classwork.getClasswork_date() : "   --   ");
        holder.tvsubmissionDate.setText((classwork.getSubmit_date() != null) && !classwork.getSubmit_date().isEmpty() ? classwork.getSubmit_date() : "   --   ");
        holder.tvEvaluationDate.setText((classwork.getDate() != null) && !classwork.getDate().isEmpty() ? classwork.getDate() : "   --   ");
        holder.tvStatus.setText((classwork.getStatus() != null) && !classwork.getStatus().isEmpty() ? classwork.getStatus() : "   --   ");
        // The heading is set in code on every bind, not taken from the layout.
        holder.txtDateHeading.setText("Classwork Date" );
        holder.txtViewDescription.setOnClickListener(view -> clickListenerInterface.onItemClick(position));
        // The download button is made visible and wired only when the entry has a document. There
        // is no else branch, so otherwise it keeps the visibility the layout gives it. Because
        // holders are only reused for the same position, a row never inherits this state from a
        // different entry.
        if ((classwork.getDocument() != null) && !classwork.getDocument().isEmpty()) {
            holder.txtDownload.setVisibility(View.VISIBLE);
            holder.txtDownload.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));
        }


    }

    @Override
    public int getItemCount() {
        return classworkList.size();
    }

    /**
     * The id is the position itself, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row a separate view type. onCreateViewHolder therefore
     * runs at least once per position, and holders are recycled only back to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
