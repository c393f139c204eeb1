/*
 * Lists complaints, each row showing id, status word, type and date. Two taps are passed back to
 * the caller through ClickListenerInterface: the view link calls onItemClick and the reply link
 * calls onItemClickReply, both with the row's position. Because getItemViewType returns the
 * position, every row is its own view type, so a holder is only ever rebound to the same position.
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
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.ComplainListModel;

import java.util.ArrayList;

public class ComplainAdapter extends RecyclerView.Adapter<ComplainAdapter.MyViewHolder> {

    Context mContext;
    ArrayList<ComplainListModel.Data> complainList;
    ClickListenerInterface clickListenerInterface;

    public ComplainAdapter(Context mContext, ArrayList<ComplainListModel.Data> complainList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.complainList = complainList;
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_complain, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        ComplainListModel.Data  cmModel = complainList.get(position);

        holder.tvComplain.setText(cmModel.getId());
        // Status codes map 3 to a green Success, 2 to an orange On Process and 1 to a red
        // Requested. Any other code sets no status text or colour here, and a null status throws.
        if (cmModel.getStatus().equalsIgnoreCase("3")){
            holder.tvStatus.setText("Success");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.greenColor));
        }
        else if (cmModel.getStatus().equalsIgnoreCase("2"))
        {
            holder.tvStatus.setText("On Process");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.orangeColor));

        }
        else if (cmModel.getStatus().equalsIgnoreCase("1"))
        {
            holder.tvStatus.setText("Requested");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.redColor));
        }
        holder.tvComplainType.setText(cmModel.getComplaint_type());
        holder.tvDate.setText(cmModel.getDate());
        // The lambda captures the position passed to this bind, and the caller receives that index
        // into complainList.
        holder.tvAction.setOnClickListener(view -> {

            clickListenerInterface.onItemClick(position);
        });


        // The reply section is only ever made visible here, when action_taken holds text; this
        // method never hides it.
        if ( cmModel.getAction_taken() != null && !cmModel.getAction_taken().isEmpty() ){

            holder.linearReply.setVisibility(View.VISIBLE);
        }

        holder.tvReply.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));

    }

    @Override
    public int getItemCount() {
        return complainList.size();
    }

    @Override
    public long getItemId(int position) {

        // Uses the row's position as its id.
        return position ;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type for each position keeps RecyclerView from reusing a holder across
        // rows, at the cost of inflating a row for each position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;
        TextView tvComplain;
        TextView tvComplainType,tvDate,tvAction,tvReply;
        LinearLayout linearReply;

        public MyViewHolder(View view) {
            super(view);
            tvComplain = view.findViewById(R.id.tvComplain);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvComplainType= view.findViewById(R.id.tvComplainType);
            tvDate= view.findViewById(R.id.tvDate);
            // tvAction and tvReply map to the layout's txtViewComplain and txtViewReply views.
            tvAction= view.findViewById(R.id.txtViewComplain);
            tvReply= view.findViewById(R.id.txtViewReply);
            linearReply= view.findViewById(R.id.linearReply);

        }
    }
}
