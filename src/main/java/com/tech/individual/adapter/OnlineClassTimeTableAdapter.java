/*
 * Binds each PeriodDetail into a row_time_table row, showing period, subject and teacher, plus a
 * join view whose visibility and click handler depend on the period's link. Tapping join starts an
 * ACTION_VIEW intent for the trimmed link, using the context passed in.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.OnlineClassTimeTableModel;

import java.util.ArrayList;

/**
 * Lists one day's online classes: period, subject and teacher, with a join link that opens the
 * class link in an outside app when the period has one.
 */
public class OnlineClassTimeTableAdapter extends RecyclerView.Adapter<OnlineClassTimeTableAdapter.MyViewHolder> {
    Context mContext;
    private final ArrayList<OnlineClassTimeTableModel.Data.PeriodDetail> periodList;

    public OnlineClassTimeTableAdapter(Context mContext, ArrayList<OnlineClassTimeTableModel.Data.PeriodDetail> periodList) {
        this.mContext = mContext;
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
        OnlineClassTimeTableModel.Data.PeriodDetail period = periodList.get(position);
        holder.tvPeriod.setText(period.getPeriod());
        holder.tvSubject.setText(period.getSubject_name());
        holder.tvTeacherName.setText(period.getTeacher_name());
        String link = period.getLink();
        // A link counts only if it is non-null and contains "http" somewhere. A bare host name
        // with no scheme therefore hides the join view.
        if (link != null && link.contains("http")) {
            holder.txtJoin.setVisibility(View.VISIBLE);
            holder.txtJoin.setOnClickListener(view -> {
                try {
                    // Trimming removes surrounding spaces before the link is parsed. Any exception
                    // from startActivity, such as ActivityNotFoundException when no app can handle
                    // the URI, is printed and swallowed, so a tap may do nothing visible.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            // A recycled holder can still have the join view visible from an earlier row. Hiding
            // it here stops a period with no link from showing one, and a GONE view receives no
            // taps.
            holder.txtJoin.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return periodList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPeriod, tvSubject, tvTeacherName, txtJoin;

        public MyViewHolder(View view) {
            super(view);
            tvPeriod = view.findViewById(R.id.tvPeriod);
            tvSubject = view.findViewById(R.id.tvSubject);
            tvTeacherName = view.findViewById(R.id.tvTeacherName);
            txtJoin = view.findViewById(R.id.txtJoin);
        }
    }
}
