/*
 * Lists exams by name. Tapping a row opens ExamScheduleDetailActivity with the exam's id and note
 * as intent extras under the keys exam_id and exam_note. ButterKnife binds the views in the holder
 * constructor.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.activity.ExamScheduleDetailActivity;
import com.tech.individual.model.ExamModel;

import java.util.ArrayList;

public class ExamScheduleAdapter extends RecyclerView.Adapter<ExamScheduleAdapter.MyViewHolder> {

    Context mContext;
    ArrayList<ExamModel.Data.ExamSchedule> examList;


    public ExamScheduleAdapter(Context ctx, ArrayList<ExamModel.Data.ExamSchedule> examList) {
        this.mContext = ctx;
        this.examList = examList;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exam_schedule, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.tvExam.setText(examList.get(position).getName());

        // Each bind sets a new listener in place of the old one. The listener reads examList at
        // click time with the position captured here, so the list must still hold that index when
        // the row is tapped.
        holder.linearExamSched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExamScheduleDetailActivity.class);

                intent.putExtra("exam_id", examList.get(position).getExam_id());
                intent.putExtra("exam_note", examList.get(position).getNote());
                // Logs the id under the tag re== before launching.
                Log.i("re==", examList.get(position).getExam_id() + "");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return examList.size();
    }


    /**
     * A non-static inner class, so each holder keeps a reference to the adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvExamName)
        TextView tvExam;
        @BindView(R.id.linearExamSched)
        LinearLayout linearExamSched;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
