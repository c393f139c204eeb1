/*
 * Shows each PeriodDetail of the given list as one row_time_table row, with period, subject name
 * and teacher name set into three TextViews held by MyViewHolder. The caller's list is kept by
 * reference, not copied. Later changes to it appear only once the adapter is notified, and it must
 * not be null, because getItemCount calls size on it.
 */
package com.tech.individual.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.TimeTableModel;

import java.util.ArrayList;

/**
 * Lists one day's periods: period, subject and teacher.
 */
public class ClassTimeTableAdapter extends RecyclerView.Adapter<ClassTimeTableAdapter.MyViewHolder> {
    /**
     * A final reference to the caller's list; the row count is always its current size.
     */
    private final ArrayList<TimeTableModel.Data.PeriodDetail> periodList;

    public ClassTimeTableAdapter(ArrayList<TimeTableModel.Data.PeriodDetail> periodList) {
        this.periodList = periodList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_time_table, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are reused, so all three texts are set on every bind, overwriting the previous
        // row's values.
        TimeTableModel.Data.PeriodDetail period = periodList.get(position);
        holder.tvPeriod.setText(period.getPeriod());
        holder.tvSubject.setText(period.getSubject_name());
        holder.tvTeacherName.setText(period.getTeacher_name());
    }

    @Override
    public int getItemCount() {
        return periodList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPeriod, tvSubject, tvTeacherName;

        public MyViewHolder(View view) {
            super(view);
            tvPeriod = view.findViewById(R.id.tvPeriod);
            tvSubject = view.findViewById(R.id.tvSubject);
            tvTeacherName = view.findViewById(R.id.tvTeacherName);
        }
    }
}
