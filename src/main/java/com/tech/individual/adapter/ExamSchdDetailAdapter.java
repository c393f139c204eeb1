/*
 * Shows each scheduled paper of one exam as a detail row. Name, date, start and end time, room,
 * full marks and passing marks come straight from the ExamScheduleModel.Data at that position.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.ExamScheduleModel;

import java.util.ArrayList;

public class ExamSchdDetailAdapter extends RecyclerView.Adapter<ExamSchdDetailAdapter.MyViewHolder> {

    Context mContext;
    private ArrayList<ExamScheduleModel.Data> examList;

    public ExamSchdDetailAdapter(Context mContext, ArrayList<ExamScheduleModel.Data> examList) {
        this.mContext = mContext;
        this.examList = examList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exam_sched_detail, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        ExamScheduleModel.Data examDetail = examList.get(position);
        holder.tvTitle.setText(examDetail.getName());
        holder.tvExamPassing.setText(examDetail.getPassing_marks());
        // Joins the two time strings around " To ", so start "10:00" and end "13:00" read "10:00
        // To 13:00". A null part prints as the word null, and the getters pair start_to with
        // end_from.
        holder.tvExamTime.setText(examDetail.getStart_to() + " To " + examDetail.getEnd_from());

        // A null or empty room number shows a padded dash placeholder. Both branches set the text,
        // so a recycled row never keeps another row's room.
        if (examDetail.getRoom_no() != null && !examDetail.getRoom_no().isEmpty()){
            holder.tvExamRoomNo.setText(examDetail.getRoom_no());
        }else {
            holder.tvExamRoomNo.setText("   --   ");

        }

        holder.tvFullMarks.setText(examDetail.getFull_marks());
        holder.tvExamDate.setText(examDetail.getDate_of_exam());

    }

    @Override
    public int getItemCount() {
        return examList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvIsActive,tvTitle;
        TextView tvExamDate,tvExamTime,tvExamRoomNo,tvFullMarks,tvExamPassing;

        public MyViewHolder(View view) {
            super(view);

            // tvTitle reads the layout's tvExamName view, and tvExamRoomNo reads its tvRoomNo
            // view.
            tvTitle = view.findViewById(R.id.tvExamName);
            tvExamDate = view.findViewById(R.id.tvExamDate);
            tvExamTime = view.findViewById(R.id.tvExamTime);
            tvExamRoomNo = view.findViewById(R.id.tvRoomNo);
            tvFullMarks = view.findViewById(R.id.tvFullMarks);
            tvExamPassing = view.findViewById(R.id.tvExamPassMarks);

        }
    }
}
