/*
 * Shows notice-board entries in a RecyclerView, one row per NotificationBoardModel.Data from the
 * caller's list. Each row shows the title, the message rendered from HTML with selectable text and
 * tappable links, and the date converted from day/month/year digits to a day, short month name and
 * year form. When the date text does not fit that pattern, the raw string is shown instead.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.NotificationBoardModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationBoardAdapter extends RecyclerView.Adapter<NotificationBoardAdapter.MyViewHolder> {
    Context mContext;
    private final ArrayList<NotificationBoardModel.Data> noticeList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvExam, tvContent, tvDate;

        public MyViewHolder(View view) {
            super(view);
            tvExam = view.findViewById(R.id.tvExam);
            tvContent = view.findViewById(R.id.tvContent);
            tvDate = view.findViewById(R.id.tvNoticeDate);
        }

    }

    public NotificationBoardAdapter(Context mContext, ArrayList<NotificationBoardModel.Data> noticeList) {
        this.mContext = mContext;
        this.noticeList = noticeList;
    }

    @Override
    public NotificationBoardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification_parent, parent, false);

        return new NotificationBoardAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final NotificationBoardAdapter.MyViewHolder holder, final int position) {
        final NotificationBoardModel.Data notice = noticeList.get(position);
        holder.tvExam.setText(notice.getTitle());
        // Html.fromHtml turns markup in the message into styled text; order matters below, since
        // setTextIsSelectable installs its own movement method and the next line replaces it with
        // LinkMovementMethod so links respond to taps.
        holder.tvContent.setText(Html.fromHtml(notice.getMessage()));
        holder.tvContent.setTextIsSelectable(true);
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Both formats are built on each bind and use the default locale, so a numeric month such
        // as 03 prints as its short name, Mar in an English locale.
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = notice.getDate();
        try {
            // SimpleDateFormat is lenient by default, so out-of-range numbers roll over rather
            // than fail; only text that does not fit the pattern reaches the catch, which shows
            // the raw string.
            Date parsedDate = sdf.parse(date);
            if (parsedDate != null) {
                holder.tvDate.setText(dateFormat.format(parsedDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvDate.setText(notice.getDate());

        }
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

}
