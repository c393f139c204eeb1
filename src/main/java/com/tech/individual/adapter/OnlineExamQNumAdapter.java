/*
 * Shows one numbered card per exam question, numbered from 1 by position. Each bind hands the card
 * and number views to QuestionIndicateInterface so the host decides how they look, and a tap
 * reports the zero-based position through ClickListenerInterface. Because getItemViewType returns
 * the position, every row has its own view type, and RecyclerView never gives a holder made for
 * one position to another.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.interfaces.QuestionIndicateInterface;
import com.tech.individual.model.OnlineExamQuestionModel;

import java.util.ArrayList;

/**
 * The strip of question numbers; the host colours answered numbers and scrolls to a tapped one.
 */
public class OnlineExamQNumAdapter extends RecyclerView.Adapter<OnlineExamQNumAdapter.MyViewHolder> {

    private final Context mContext;
    private final ArrayList<OnlineExamQuestionModel.ExamData> questionList;
    private final ClickListenerInterface clickListenerInterface;
    private final QuestionIndicateInterface questionIndicateInterface;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardQuestionNumber;
        TextView txtQuestionNumber;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardQuestionNumber = itemView.findViewById(R.id.cardQuestionNumber);
            txtQuestionNumber = itemView.findViewById(R.id.txtQuestionNumber);
        }
    }

    public OnlineExamQNumAdapter(Context mContext, ArrayList<OnlineExamQuestionModel.ExamData> questionList, ClickListenerInterface clickListenerInterface, QuestionIndicateInterface questionIndicateInterface) {
        this.mContext = mContext;
        this.questionList = questionList;
        this.clickListenerInterface = clickListenerInterface;
        this.questionIndicateInterface = questionIndicateInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with mContext instead of the parent's context, so the row takes the theme of
        // the context passed to the constructor.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_question_number, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Position 0 shows "1" and position 9 shows "10".
        holder.txtQuestionNumber.setText(String.valueOf(position + 1));
        // Runs after the number text is set. The callback receives only the views and the
        // position, not the question, so the host must look up answer state by position.
        questionIndicateInterface.getQuestionPosition(holder.cardQuestionNumber, holder.txtQuestionNumber, position);
        holder.cardQuestionNumber.setOnClickListener(v -> clickListenerInterface.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * One view type per position, as in the question pager: the host only ever turns a number
     * green, so a holder must never be reused for another number.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }
}
