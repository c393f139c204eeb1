/*
 * Shows a list of fee rows, each built in code as a horizontal strip holding fee type, a one-pixel
 * divider and amount. feesList and fessTypeList are parallel lists read at the same position. The
 * row count comes from fessTypeList, so feesList must hold at least as many entries or binding
 * throws IndexOutOfBoundsException. Each bind clears the holder's container and adds a fresh strip
 * when the fee text is not empty.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;

import java.util.ArrayList;

public class DueFeesChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Amounts as text, aligned by index with fessTypeList.
     */
    private final ArrayList<String> feesList;
    private final ArrayList<String> fessTypeList;
    Context mContext;

    public DueFeesChildAdapter( ArrayList<String> feesList, ArrayList<String> fessTypeList, Context mContext) {

        this.feesList = feesList;
        this.fessTypeList = fessTypeList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_due_fees_child,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        ViewHolder holder = (ViewHolder) holders;
        // Rows with an empty fee string add no views. A null entry throws here. A reused holder
        // drops the row of its earlier bind first.
        holder.layoutMainView.removeAllViews();
        if (feesList.get(position).length() != 0) {

            LinearLayout linearLayout = new LinearLayout(mContext);
            // The third argument, 2, is this strip's weight inside layoutMainView, not a weight
            // sum. The two text views each weigh 1, so they split equally the width left after the
            // divider.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,2);
            linearLayout.setLayoutParams(params);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0, 0, 0, 0);

            TextView tvFeeType = new TextView(mContext);
            LinearLayout.LayoutParams feeTypeLayoutParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            tvFeeType.setLayoutParams(feeTypeLayoutParams);

            tvFeeType.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            // setTextSize with a bare number is in scaled pixels, while the padding values are raw
            // pixels and so look smaller on denser screens.
            tvFeeType.setTextSize(14);
            tvFeeType.setPadding(5, 10, 0,10);
            tvFeeType.setGravity(Gravity.CENTER);
            tvFeeType.setText(fessTypeList.get(position));


            TextView tvDivider = new TextView(mContext);
            // One pixel wide and as tall as the strip; its background colour draws the line.
            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(1,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            tvDivider.setLayoutParams(dividerLayoutParams);
            tvDivider.setBackgroundColor(mContext.getResources().getColor(R.color.borderGrayColor));


            TextView tvAmount = new TextView(mContext);
            LinearLayout.LayoutParams amountLayoutParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            tvAmount.setLayoutParams(amountLayoutParams);
            tvAmount.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            tvAmount.setTextSize(14);
            tvAmount.setPadding(5, 10, 0,10);
            tvAmount.setGravity(Gravity.CENTER);
            tvAmount.setText(feesList.get(position));



            // Added in this order, so the type sits left, then the divider, then the amount.
            linearLayout.addView(tvFeeType);
            linearLayout.addView(tvDivider);
            linearLayout.addView(tvAmount);
            holder.layoutMainView.addView(linearLayout);


        }
    }

    @Override
    public int getItemCount() {
        // Rows follow fessTypeList, so three types with only two fees throws at position 2.
        return fessTypeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Filled by ButterKnife.bind in the constructor through the generated binding class.
         */
        @BindView(R.id.layoutMainView)
        LinearLayout layoutMainView;



     public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
