/*
 * Shows leave requests in a RecyclerView, one row per LeaveModel.DataItem from the caller's list.
 * Binding formats the leave range and apply date through DateConverter, shows or hides the
 * attachment block and the reply, and picks the status label, background, icon and tint from the
 * status code. Taps on the download icon go back through ClickListenerInterface with the row
 * position.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.LeaveModel;
import com.tech.individual.util.DateConverter;

import java.text.ParseException;
import java.util.ArrayList;

public class LeaveListAdapter extends RecyclerView.Adapter<LeaveListAdapter.MyViewHolder> {
    Context mContext;
    ArrayList<LeaveModel.DataItem> leaveList;
    ClickListenerInterface clickListenerInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtLeaveFrom,txtApplyOn,txtStatus,txtReply,txtDescription;
        ImageView imgStatus;
        LinearLayout linearStatus,linearAttachment;
        ImageView imgDownload;

        public MyViewHolder(View view) {
            super(view);
            imgDownload=view.findViewById(R.id.imgDownloadReply);
            txtLeaveFrom = view.findViewById(R.id.txtLeaveFrom);
            txtApplyOn = view.findViewById(R.id.txtApplyOn);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtReply = view.findViewById(R.id.txtReply);
            txtDescription = view.findViewById(R.id.txtDescription);
            linearStatus= view.findViewById(R.id.linear_status);
            linearAttachment=view.findViewById(R.id.linearAttachment);
            imgStatus= view.findViewById(R.id.imgStatus);
        }
    }


    public LeaveListAdapter(Context mContext, ArrayList<LeaveModel.DataItem> leaveList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.leaveList = leaveList;
        this.clickListenerInterface=clickListenerInterface;
    }

    @Override
    public LeaveListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_leave, parent, false);

        return new LeaveListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LeaveListAdapter.MyViewHolder holder, final int position) {

        final LeaveModel.DataItem leave = leaveList.get(position);
        // Both date lines share one try: if either end of the range fails to parse, the apply-on
        // line is skipped too and both views keep the text already in the holder.
        try {
            holder.txtLeaveFrom.setText(DateConverter.dateWithDay(leave.getDateFrom())+"  -  "+DateConverter.dateWithDay(leave.getDateTo()));
            holder.txtApplyOn.setText("Applied on: "+DateConverter.date(leave.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The attachment block is shown only for a non-null, non-empty doc; the GONE branch
        // matters because a recycled holder may still be VISIBLE from an earlier row.
        if (leave.getDoc()!=null&&!leave.getDoc().isEmpty()){
            holder.linearAttachment.setVisibility(View.VISIBLE);
        }else {
            holder.linearAttachment.setVisibility(View.GONE);
        }
        // Codes "0", "1" and "2" map to Pending, Accepted and Rejected, each with its own
        // background, icon and tint; SRC_IN makes the icon take the tint colour; any other or null
        // code leaves the status views as they were.
        if (leave.getStatus()!=null&&leave.getStatus().equals("0")){
            holder.txtStatus.setText("Pending");
            holder.linearStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.custom_bg_leave_pending));
            holder.imgStatus.setImageResource(R.drawable.leave_ic_clock);
            holder.imgStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.orangeColor), PorterDuff.Mode.SRC_IN);
        }else if (leave.getStatus()!=null&&leave.getStatus().equals("1")){
            holder.txtStatus.setText("Accepted");
            holder.linearStatus.setBackground(ContextCompat.getDrawable(mContext,R.drawable.custom_bg_leave_accepted));
            holder.imgStatus.setImageResource(R.drawable.leave_ic_check);
            holder.imgStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.greenColor1), PorterDuff.Mode.SRC_IN);
        }else if (leave.getStatus()!=null&&leave.getStatus().equals("2")){
            holder.txtStatus.setText("Rejected");
            holder.linearStatus.setBackground(mContext.getDrawable(R.drawable.custom_bg_leave_rejected));
            holder.imgStatus.setImageResource(R.drawable.close_icon);
            holder.imgStatus.setColorFilter(ContextCompat.getColor(mContext, R.color.redColor), PorterDuff.Mode.SRC_IN);
        }
        holder.txtDescription.setText("Description: "+leave.getDescription());
        // The reply line is shown with a "Reply: " prefix only when a non-empty reply exists, and
        // hidden otherwise so recycled rows drop an earlier reply.
        if (leave.getReply()!=null&&!leave.getReply().isEmpty()){
            holder.txtReply.setVisibility(View.VISIBLE);
            holder.txtReply.setText("Reply: "+leave.getReply());
        }else {
            holder.txtReply.setVisibility(View.GONE);
        }
        // Only the download icon is clickable; the host receives the position captured at this
        // bind.
        holder.imgDownload.setOnClickListener(view -> clickListenerInterface.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return leaveList.size();
    }
    /**
     * Both overrides defer to RecyclerView.Adapter, so items report no stable id and every row
     * uses the same single view type.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }




}
