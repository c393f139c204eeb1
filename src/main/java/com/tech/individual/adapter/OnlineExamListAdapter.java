/*
 * Lists online exams with their attempt limits, and each row has a button that either starts the
 * exam or shows its result. Rows are filled from the exam list at bind time. The button reports
 * only the row's position through the click listener, so the caller must look the exam up in the
 * same list and decide what to open. The remaining attempt count is derived from the attempt limit
 * and the attempt counter, both held as strings.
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
import com.tech.individual.model.OnlineExamListModel;

import java.util.ArrayList;

public class OnlineExamListAdapter extends RecyclerView.Adapter<OnlineExamListAdapter.MyViewHolder> {

    Context mContext;
    /**
     * Receives only the adapter position, not the exam itself.
     */
    ClickListenerInterface clickListenerInterface;
    ArrayList<OnlineExamListModel.ExamList> onlineExamList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtExamName, txtExpireDate, txtRemainingAttempt, txtTotalQuestion, txtExamDuration,
                txtTotalAttempt, txtPassingPercentage, txtStartExam;
        public MyViewHolder(View view) {
            super(view);
            txtExamName = view.findViewById(R.id.txtExamName);
            txtExpireDate =  view.findViewById(R.id.txtExpireDate);
            txtRemainingAttempt =  view.findViewById(R.id.txtRemainingAttempt);
            txtTotalQuestion =  view.findViewById(R.id.txtTotalQuestion);
            txtExamDuration =  view.findViewById(R.id.txtExamDuration);
            txtTotalAttempt =  view.findViewById(R.id.txtTotalAttempt);
            txtPassingPercentage =  view.findViewById(R.id.txtPassingPercentage);
            txtStartExam=view.findViewById(R.id.txtStartExam);
        }
    }

    public OnlineExamListAdapter(Context mContext,
                                 ClickListenerInterface clickListenerInterface,
                                 ArrayList<OnlineExamListModel.ExamList> onlineExamList) {
        this.mContext = mContext;
        this.clickListenerInterface = clickListenerInterface;
        this.onlineExamList = onlineExamList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_online_exam_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( final MyViewHolder holder, final int position) {
        final OnlineExamListModel.ExamList exam = onlineExamList.get(position);

        holder.txtExamName.setText(exam.getExam());
        // The label resource and the value are joined directly, so any separating space has to be
        // part of the string resource. The other labels below follow the same rule.
        holder.txtExpireDate.setText(mContext.getString(R.string.expires_on)+exam.getExam_to());

        // Stays "0" when the counter or the attempt limit is null or empty, and the colour check
        // below then marks the row red.
        String remainingCount="0";

        try {
            if(exam.getCounter()!=null && !exam.getCounter().isEmpty()){
                if(exam.getAttempt()!=null && !exam.getAttempt().isEmpty()){

                    int totalCount = Integer.parseInt(exam.getAttempt());
                    int attemptCount = Integer.parseInt(exam.getCounter());

                    // The leading space separates the number from the label when the text is
                    // shown, and it is trimmed before the parse below. For example, attempt "5"
                    // with counter "2" gives " 3".
                    remainingCount = " " + (totalCount - attemptCount);

                }
            }
            // Red marks no attempts left, or a negative remainder such as attempt "2" and counter
            // "3" giving -1; other rows take the plain colour of the row's other lines.
            if (Integer.parseInt(remainingCount.trim())<=0){
                // Reached for zero and for any negative remainder.
                holder.txtRemainingAttempt.setTextColor(mContext.getResources().getColor(R.color.redColor));
            } else {
                // Copies the colour list of another line in the same row, so a recycled row that
                // was red earlier returns to the normal colour.
                holder.txtRemainingAttempt.setTextColor(holder.txtTotalQuestion.getTextColors());
            }

        }catch (Exception e){

        }

        // If either string is not an integer, the parse above throws and the catch ignores it. The
        // count then shows "0" and the text colour stays as the view last had it.
        holder.txtRemainingAttempt.setText(mContext.getString(R.string.remaining_attempt)+remainingCount);
        holder.txtTotalQuestion.setText(mContext.getString(R.string.total_question)+exam.getTotal_questions());
        holder.txtExamDuration.setText(mContext.getString(R.string.duration)+exam.getDuration());
        holder.txtTotalAttempt.setText(mContext.getString(R.string.total_attempts)+exam.getAttempt());
        holder.txtPassingPercentage.setText(mContext.getString(R.string.passing_percentage)+exam.getPassing_percentage());

        // Only the exact string "1" switches the label. Both labels lead to the same callback, so
        // the caller decides between starting the exam and showing its result.
        if (exam.getPublish_result().equals("1")){
            holder.txtStartExam.setText("View Result");
        }else {
            holder.txtStartExam.setText("Start Exam");
        }

        // The position captured at bind time is the one passed back.
        holder.txtStartExam.setOnClickListener(view -> clickListenerInterface.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return onlineExamList.size();
    }
}
