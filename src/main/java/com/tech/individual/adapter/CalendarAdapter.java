/*
 * Renders a month grid of attendance in a RecyclerView. The first seven cells are weekday headers,
 * then come blank lead-in cells, then numbered days. numDay is parsed on every bind and fixes the
 * position of day 1. Each day's cell is coloured by the attendance type of the CalendarModel at
 * the same position in dayList. napliDate picks one day number to draw bold and black when no
 * attendance colour overrides it. onBindViewHolder first resets a recycled holder, then applies
 * the header, number and colour steps in that order.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.CalendarModel;

import java.util.ArrayList;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<CalendarModel> dayList;
    /**
     * numDay is a decimal string one greater than the position of day 1, and a non-numeric value
     * makes Integer.parseInt throw on every bind. napliDate is compared as text against each day
     * number after day 1.
     */
    private String numDay, napliDate;

    /**
     * Keeps the caller's list reference, so dayList needs one entry per grid cell, headers and
     * blank cells included. getItemCount and the attendance lookups both index it by position.
     */
    public CalendarAdapter(Context mContext, ArrayList<CalendarModel> dayList, String numDay, String napliDate) {
        this.mContext = mContext;
        this.dayList = dayList;
        this.numDay = numDay;
        this.napliDate = napliDate;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_calendar, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Positions 0 to 6 show only a weekday label from Sun to Sat, so dayList must reserve
        // its first seven entries for headers.
        if (position < 7){
            // Header cells hide the day row and show only the weekday label.
            holder.trFirstLayout.setVisibility(View.GONE);
            holder.tvMonOther.setVisibility(View.VISIBLE);
            if (position == 0){
                holder.tvMonOther.setText("Sun");
            }else if (position == 1){
                holder.tvMonOther.setText("Mon");
            }else if (position == 2){
                holder.tvMonOther.setText("Tue");
            }else if (position == 3){
                holder.tvMonOther.setText("Wed");
            }else if (position == 4){
                holder.tvMonOther.setText("Thu");
            }else if (position == 5){
                holder.tvMonOther.setText("Fri");
            }else if (position == 6){
                holder.tvMonOther.setText("Sat");
            }
        }else {
            holder.trFirstLayout.setVisibility(View.VISIBLE);
            holder.tvMonOther.setVisibility(View.GONE);
            // A recycled holder may still show another cell's day, circle and bold text.
            holder.tvNumber.setText("");
            holder.tvNumber.setBackground(null);
            // numberColors holds the text colours the layout gave tvNumber, so this undoes the
            // white or black set for a coloured or highlighted day.
            holder.tvNumber.setTextColor(holder.numberColors);
            holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }



        // With numDay "10" this branch fires at position 9, which always shows day 1; unlike later
        // days it skips the napliDate check. If numDay is 7 or less, the position falls in the
        // header range, where the day row is hidden.
        if (position == Integer.parseInt(numDay)-1){

            holder.tvNumber.setText(String.valueOf(1));

            // Checks run in this order with case-sensitive contains, so the first matching word
            // wins. A type containing both Present and Absent comes out green, and only the
            // lowercase word leave matches the orange case. A type matching none keeps the reset
            // look, and a null type throws.
            if (dayList.get(position).getAtt_type().contains("Present")){
                holder.tvNumber.setBackgroundResource(R.drawable.circle_green);
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }else if (dayList.get(position).getAtt_type().contains( "Absent")){
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));

                holder.tvNumber.setBackgroundResource(R.drawable.circle_red);
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }else if (dayList.get(position).getAtt_type().contains("Half Day")){
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                holder.tvNumber.setBackgroundResource(R.drawable.circle_pink);
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }else if (dayList.get(position).getAtt_type().contains("leave")){
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                holder.tvNumber.setBackgroundResource(R.drawable.circle_orange);
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }else if (dayList.get(position).getAtt_type().contains("Holiday")){
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                holder.tvNumber.setBackgroundResource(R.drawable.circle_black);
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }


        }else if(position > Integer.parseInt(numDay)-1){
            // Positions between the headers and the first day match neither branch, so they stay
            // blank as reset above.
            String number = String.valueOf(position - (Integer.parseInt(numDay) - 2));
            // The day number is position minus (numDay - 2): with numDay "10", position 10 gives
            // 10 - 8 = 2 and position 38 gives 30. Nothing caps the number, so every remaining
            // entry in dayList becomes a day.
            holder.tvNumber.setText(number);

            // Only the text style and colour change here, with no circle. On digits
            // equalsIgnoreCase acts as plain equality, so napliDate "15" matches day 15 but "015"
            // does not.
            if (number.equalsIgnoreCase(napliDate)) {
                Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);

                holder.tvNumber.setTypeface(typeface);
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.blackColor));


            }

            // These run after the napliDate highlight, so a day with an attendance match draws
            // white on its circle instead of black.
            if (dayList.get(position).getAtt_type().contains("Present")){
                holder.tvNumber.setBackgroundResource(R.drawable.circle_green);
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }else if (dayList.get(position).getAtt_type().contains("Absent")){
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));

                holder.tvNumber.setBackgroundResource(R.drawable.circle_red);
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }else if (dayList.get(position).getAtt_type().contains("Half Day")){
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                holder.tvNumber.setBackgroundResource(R.drawable.circle_pink);
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }else if (dayList.get(position).getAtt_type().contains("leave")){
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                holder.tvNumber.setBackgroundResource(R.drawable.circle_orange);
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }else if (dayList.get(position).getAtt_type().contains("Holiday")){
                holder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                holder.tvNumber.setBackgroundResource(R.drawable.circle_black);
                holder.tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }


        }
    }

    @Override
    public int getItemCount() {
        // Counts every dayList entry, headers and lead-in blanks included.
        return dayList.size();
    }


    /**
     * Caches the row's views once per inflated layout so binding does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSun, tvMon, tvTue, tvWed, tvThu, tvFri, tvSut, tvNumber;
        TextView tvSun1, tvMon1, tvTue1, tvWed1, tvThu1, tvFri1, tvSut1;
        TextView tvMonOther;
        TableRow trFirstLayout;
        ColorStateList numberColors;

        public MyViewHolder(View view) {
            super(view);
            tvSun = view.findViewById(R.id.tvSun);
            tvSun1 = view.findViewById(R.id.tvSun1);
            tvMon = view.findViewById(R.id.tvMon);
            tvMon1 = view.findViewById(R.id.tvMon1);
            tvThu = view.findViewById(R.id.tvThu);
            tvThu1 = view.findViewById(R.id.tvThu1);
            tvTue = view.findViewById(R.id.tvTue);
            tvTue1 = view.findViewById(R.id.tvTue1);
            tvWed = view.findViewById(R.id.tvWed);
            tvWed1 = view.findViewById(R.id.tvWed1);
            tvFri = view.findViewById(R.id.tvFri);
            tvFri1 = view.findViewById(R.id.tvFri1);
            tvSut = view.findViewById(R.id.tvSut);
            tvSut1 = view.findViewById(R.id.tvSut1);
            tvNumber = view.findViewById(R.id.tvNumber);
            // Read here, before any bind recolours tvNumber, so it records the layout's own
            // colours that each bind restores.
            numberColors = tvNumber.getTextColors();
            tvMonOther = view.findViewById(R.id.tvMonOther);

            trFirstLayout = view.findViewById(R.id.trFirstLayout);

        }
    }
}
