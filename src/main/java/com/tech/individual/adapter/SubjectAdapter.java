/*
 * Shows a list of subject entries in a RecyclerView, one row_subject row per item, with the
 * teacher's full name, phone, email, type and subject name. The RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views in a MyViewHolder. It then calls
 * onBindViewHolder to fill that row from the item at a given position. Rows are reused, so each
 * bind sets the text or visibility of every view it uses.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.SubjectModel;

import java.util.ArrayList;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.MyViewHolder> {

    /**
     * Held by reference rather than copied, so the caller's list and the adapter share the same
     * items; getItemCount reads its size.
     */
    private final ArrayList<SubjectModel.Data> subjectList;
    Context mContext;

    public SubjectAdapter(Context mContext, ArrayList<SubjectModel.Data> subjectList) {
        this.mContext = mContext;
        this.subjectList = subjectList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for its layout parameters; attachToRoot is false because the
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_subject, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SubjectModel.Data result = subjectList.get(position);

        // Joins the teacher name and surname with a single space.
        holder.tvTeacherName.setText(result.getTeacher_name() + " " + result.getSurname());
        // Only shows phone and email when present, and hides them otherwise, as a recycled row may
        // still show an earlier item's.
        if(result.getPhone() != null && !result.getPhone().isEmpty()) {
            holder.linearPhone.setVisibility(View.VISIBLE);
            holder.tvPhone.setText(result.getPhone());
        } else {
            holder.linearPhone.setVisibility(View.GONE);
        }
        if(result.getEmail() != null && !result.getEmail().isEmpty()) {
            holder.linearEmail.setVisibility(View.VISIBLE);
            holder.tvEmail.setText(result.getEmail());
        } else {
            holder.linearEmail.setVisibility(View.GONE);
        }
        // Type and subject name fall back to a dash placeholder when null or empty, so a reused
        // row never keeps an earlier item's text.
        holder.tvType.setText((result.getType() != null && !result.getType().isEmpty())? result.getType(): "   --   ");
        holder.tvSubject.setText((result.getName() != null && !result.getName().isEmpty())? result.getName(): "   --   ");
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    /**
     * Looks up each row view once, when the row is created, so binding needs no findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTeacherName, tvPhone, tvEmail, tvType, tvSubject;
        LinearLayout linearEmail, linearPhone;

        public MyViewHolder(View view) {
            super(view);
            tvTeacherName = view.findViewById(R.id.tvTeacherName);
            tvPhone = view.findViewById(R.id.tvPhone);
            tvEmail = view.findViewById(R.id.tvEmail);
            tvType = view.findViewById(R.id.tvType);
            tvSubject = view.findViewById(R.id.tvSubject);
            linearEmail = view.findViewById(R.id.linear_email);
            linearPhone = view.findViewById(R.id.linear_phone);
        }
    }
}
