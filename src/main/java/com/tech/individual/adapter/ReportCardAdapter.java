/*
 * Shows one report-card row per exam schedule, with the exam name, the obtained and total marks,
 * the percentage and the grade. A tap on the result button is forwarded to the caller with the
 * row's position. Views are found through Butter Knife, which fills the holder's annotated fields
 * by way of ReportCardAdapter$ViewHolder_ViewBinding.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.ReportCardModel;

import java.util.ArrayList;

public class ReportCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context ctx;
    ClickListenerInterface clickListenerInterface;
    ArrayList<ReportCardModel.Data.ExamSchedule> examList;

    public ReportCardAdapter(Context ctx, ArrayList<ReportCardModel.Data.ExamSchedule> examList,
                             ClickListenerInterface clickListenerInterface) {
        this.ctx = ctx;
        this.examList = examList;
        this.clickListenerInterface = clickListenerInterface;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvExam)
        TextView tvExam;
        @BindView(R.id.tvGrandTotal)
        TextView tvGrandTotal;
        @BindView(R.id.tvPercantage)
        TextView tvPercantage;
        @BindView(R.id.tvGrad)
        TextView tvGrad;
        @BindView(R.id.btnShowResult)
        TextView btnShowResult;

        public ViewHolder(View view) {
            super(view);
            // The returned Unbinder is not kept, so the fields stay bound for the whole life of
            // the holder.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_report_card, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder myHolder = (ViewHolder) holder;
        final ReportCardModel.Data.ExamSchedule data = examList.get(position);
        myHolder.tvExam.setText(data.getExam_name());
        // Joins the two values as text, so 45 obtained out of 50 shows "45/50".
        myHolder.tvGrandTotal.setText(data.getObtain_marks() + "/" + data.getTotal_marks());
        myHolder.tvPercantage.setText(data.getPercentage());
        myHolder.tvGrad.setText(data.getGrande());

        // The click reports the position captured at bind time, which the caller uses to look up
        // the entry in examList.
        myHolder.btnShowResult.setOnClickListener(view -> clickListenerInterface.onItemClick(position));

    }

    @Override
    public int getItemCount() {
        return examList.size();
    }
}
