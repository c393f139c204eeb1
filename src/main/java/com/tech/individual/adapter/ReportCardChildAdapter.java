/*
 * Shows the subject results of one exam schedule as RecyclerView rows, one row per ExamResult.
 * onCreateViewHolder inflates the row layout and ButterKnife binds its views into ViewHolder.
 * onBindViewHolder then fills the row from the result at the same index in childData, and
 * getItemCount reports that list's size. The list passed to the constructor is kept as given, so
 * changes to it reach the screen only after the adapter is notified.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.model.ReportCardModel;

import java.util.ArrayList;

public class ReportCardChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ReportCardModel.Data.ExamSchedule.ExamResult> childData;
    Context mContext;

    public ReportCardChildAdapter(ArrayList<ReportCardModel.Data.ExamSchedule.ExamResult> childData,Context context) {
        this.childData = childData;
        this.mContext = context;
    }

    /**
     * The fields are package-private so that the ButterKnife binding class can assign them;
     * ButterKnife.bind in the constructor fills them once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSubject)
        TextView tvSubject;
        @BindView(R.id.tvFullMarks)
        TextView tvFullMarks;
        @BindView(R.id.tvPassingMarks)
        TextView tvPassingMarks;
        @BindView(R.id.tvObtainMarks)
        TextView tvObtainMarks;
        @BindView(R.id.layoutTitle)
        LinearLayout layoutTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_reportcard_child, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ReportCardModel.Data.ExamSchedule.ExamResult curData = childData.get(position);
        // Only the first row shows the column title block. Every other row sets it to GONE
        // explicitly, because a recycled holder keeps the visibility from its previous bind.
        if (position == 0) {
            viewHolder.layoutTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutTitle.setVisibility(View.GONE);
        }
        // Each text comes straight from the result with no fallback for missing values.
        viewHolder.tvSubject.setText(curData.getExam_name());
        viewHolder.tvFullMarks.setText(curData.getFull_marks());
        viewHolder.tvObtainMarks.setText(curData.getGet_marks());
        viewHolder.tvPassingMarks.setText(curData.getPassing_marks());
    }


    @Override
    public int getItemCount() {
        return childData.size();
    }

}
