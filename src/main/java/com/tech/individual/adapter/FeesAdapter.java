/*
 * Shows paid fee receipts in a RecyclerView, one row per StudentFeesPaid entry from the list
 * passed to the constructor. Binding fills the receipt number, period, status, date and three
 * amounts, each amount prefixed with the currency sign read from SharePreferenceClass at bind
 * time. Taps on a row's view-receipt text go back to the caller through
 * OnItemClickListenerInterface with the row position. The adapter keeps the caller's list
 * reference, so the row count follows that list whenever RecyclerView asks.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.FeeReceiptModel;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class FeesAdapter extends RecyclerView.Adapter<FeesAdapter.MyViewHolder> {
    Context mContext;
    private ArrayList<FeeReceiptModel.Data.StudentFeesPaid> feesList;
    OnItemClickListenerInterface onItemClickListener;
    SharePreferenceClass pref;

    /**
     * Callback the host implements to act on a row's view-receipt tap; it receives the adapter
     * position captured at bind time, which indexes the same list the caller handed in.
     */
    public interface OnItemClickListenerInterface {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvRecieptNo, tvDuration, tvStatus, tvDate, txtFineAmount, tvPaidAmount, txtDueAmount, txtViewReceipt;

        public MyViewHolder(View view) {
            super(view);
            tvRecieptNo = view.findViewById(R.id.txtReceiptNo);
            tvDuration = view.findViewById(R.id.txtDuration);
            tvStatus = view.findViewById(R.id.txtStatus);
            tvDate = view.findViewById(R.id.txtPaidOn);
            txtFineAmount = view.findViewById(R.id.txtFineAmount);
            tvPaidAmount = view.findViewById(R.id.txtPaidAmount);
            txtDueAmount = view.findViewById(R.id.txtDueAmount);
            txtViewReceipt = view.findViewById(R.id.txtViewReceipt);
        }
    }


    public FeesAdapter(Context mContext, ArrayList<FeeReceiptModel.Data.StudentFeesPaid> feesList, OnItemClickListenerInterface onItemClickListener) {
        this.mContext = mContext;
        this.feesList = feesList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public FeesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_fees, parent, false);

        return new FeesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FeesAdapter.MyViewHolder holder, final int position) {

        // A new preferences wrapper is created on every bind from the context given to the
        // constructor; here it is only read for the currency sign.
        pref = new SharePreferenceClass(mContext);
        FeeReceiptModel.Data.StudentFeesPaid fee = feesList.get(position);
        holder.tvRecieptNo.setText(fee.getReceipt_no());
        holder.tvDuration.setText(fee.getDuration_date());
        // A status of "1" in any letter case shows Paid; every other value, including an empty
        // string, shows Unpaid.
        if (fee.getStatus().equalsIgnoreCase("1")) {
            holder.tvStatus.setText("Paid");

        } else {
            holder.tvStatus.setText("Unpaid");
        }

        String currency_sign = pref.getCurrencySign();
        holder.tvDate.setText(fee.getReceipt_date());
        // Each amount is the sign, a space, then the model's raw string, e.g. sign "$" and fine
        // "50" give "$ 50"; no number formatting is applied.
        holder.txtFineAmount.setText(currency_sign + " " + fee.getFine());
        holder.tvPaidAmount.setText(currency_sign + " " + fee.getPaid_amount());
        holder.txtDueAmount.setText(currency_sign + " " + fee.getDue_amount());
        // The listener is set again on every bind, so a recycled holder reports the position of
        // the row it now shows.
        holder.txtViewReceipt.setOnClickListener(view -> onItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return feesList.size();
    }


}
