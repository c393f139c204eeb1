/*
 * Lists hostel records in a RecyclerView, one row per HotelModel.Data entry from the list given to
 * the constructor. Each of the four text fields shows the model's string or, when that string is
 * null or empty, a dashed placeholder, so a missing value shows as a dash rather than a blank
 * line. Rows have no click handling.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.HotelModel;

import java.util.ArrayList;

public class HostelAdapter extends RecyclerView.Adapter<HostelAdapter.MyViewHolder> {
    Context mContext;
    private ArrayList<HotelModel.Data> hostelList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvHotelName, tvType, tvAddress, tvIntake;


        public MyViewHolder(View view) {
            super(view);
            tvHotelName = view.findViewById(R.id.tvHotelName);
            tvType = view.findViewById(R.id.tvType);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvIntake = view.findViewById(R.id.tvIntake);
        }
    }


    public HostelAdapter(Context mContext, ArrayList<HotelModel.Data> hostelList) {
        this.mContext = mContext;
        this.hostelList = hostelList;
    }

    @Override
    public HostelAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_hostel, parent, false);

        return new HostelAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final HostelAdapter.MyViewHolder holder, final int position) {

        HotelModel.Data hostel = hostelList.get(position);
        // The null check runs first so isEmpty is never called on null; a value made only of
        // spaces is not empty and is shown as is.
        holder.tvHotelName.setText((hostel.getHostel_name() != null && !hostel.getHostel_name().isEmpty()) ? hostel.getHostel_name() : "   --   ");
        holder.tvType.setText((hostel.getType() != null && !hostel.getType().isEmpty()) ? hostel.getType() : "   --   ");
        holder.tvAddress.setText((hostel.getAddress() != null && !hostel.getAddress().isEmpty()) ? hostel.getAddress() : "   --   ");
        holder.tvIntake.setText((hostel.getIntake() != null && !hostel.getIntake().isEmpty()) ? hostel.getIntake() : "   --   ");

    }

    @Override
    public int getItemCount() {
        // Reads the caller's list each time, so the count tracks that list; RecyclerView only
        // redraws after the caller notifies the adapter of changes.
        return hostelList.size();
    }


}
