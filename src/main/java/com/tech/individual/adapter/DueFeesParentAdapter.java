/*
 * Builds the rows of a due-fees list, where each row shows a month name above a nested list of fee
 * lines. The three lists are shared by position: monthNameList sets the row count, feesList is
 * read at the same position, and feesTypeList fixes how many lines each nested list gets. Each
 * bind creates a fresh layout manager and child adapter for the row's nested list, so nothing from
 * a recycled row's child list carries over.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.tech.individual.R;

import java.util.ArrayList;

/**
 * Shows one row per due month with its fee type | amount lines; each month's fee_group holds the
 * amounts in the order of feesTypeList.
 */
public class DueFeesParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    private final ArrayList<String> monthNameList;
    private final ArrayList<JsonArray> feesList;
    private final ArrayList<String> feesTypeList;

    public DueFeesParentAdapter(Context mContext, ArrayList<String> monthNameList, ArrayList<JsonArray> feesList, ArrayList<String> feesTypeList) {
        this.mContext = mContext;
        this.monthNameList = monthNameList;
        this.feesList = feesList;
        this.feesTypeList = feesTypeList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMonthName)
        TextView tvMonthName;
        @BindView(R.id.recyclerviewChild)
        RecyclerView recyclerviewChild;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_due_fees_parent, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        ViewHolder holder = (ViewHolder) holders;
        holder.tvMonthName.setText(monthNameList.get(position));

        // feesList must be at least as long as monthNameList, or get throws an
        // IndexOutOfBoundsException for the later rows.
        JsonArray group = feesList.get(position);
        ArrayList<String> amounts = new ArrayList<>();
        // Pads with empty strings so amounts always has the same length as feesTypeList. For
        // example, with three fee types and a group of two values, the third amount is "". A JSON
        // null element or a null group also gives "".
        for (int i = 0; i < feesTypeList.size(); i++) {
            amounts.add(group != null && i < group.size() && !group.get(i).isJsonNull() ? group.get(i).getAsString() : "");
        }
        holder.recyclerviewChild.setLayoutManager(new LinearLayoutManager(mContext));
        holder.recyclerviewChild.setAdapter(new DueFeesChildAdapter(amounts, feesTypeList, mContext));
    }

    @Override
    public int getItemCount() {
        return monthNameList.size();
    }
}
