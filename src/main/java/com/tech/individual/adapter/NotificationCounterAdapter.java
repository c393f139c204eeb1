/*
 * Shows saved notifications as tappable cards and opens the screen that matches each
 * notification's kind when its card is tapped. The constructor keeps the caller's context and
 * list. onCreateViewHolder inflates a row, and the holder looks up its views once.
 * onBindViewHolder fills those views from the list entry at the bound position, converting the
 * stored date to the display format. getItemCount reads the same list, so any change to it needs a
 * matching notify call on the adapter.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.activity.CalendarActivity;
import com.tech.individual.activity.FeesActivity;
import com.tech.individual.activity.NotificationActivity;
import com.tech.individual.activity.StudentClassWorkActivity;
import com.tech.individual.activity.StudentHomeworkActivity;
import com.tech.individual.notification.SaveNotification;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationCounterAdapter extends RecyclerView.Adapter<NotificationCounterAdapter.MyViewHolder> {

    Context mContext;
    /**
     * Held by reference as the caller passed it, so adds or removes made by the caller show up on
     * the next bind.
     */
    private List<SaveNotification> notificationList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

    TextView tvExam, tvContent, tvDate;
    ImageView imgIcon;
    CardView cardNotification;

    public MyViewHolder(View view) {
        super(view);
        tvExam = view.findViewById(R.id.tvExam);
        tvContent =  view.findViewById(R.id.tvContent);
        tvDate =  view.findViewById(R.id.tvDate);
        imgIcon =  view.findViewById(R.id.imgNotificationIcon);
        cardNotification =  view.findViewById(R.id.cardNotification);

    }
}

    public NotificationCounterAdapter(Context mContext, List<SaveNotification> notificationList) {
        this.mContext = mContext;
        this.notificationList = notificationList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification_counter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( final MyViewHolder holder, final int position) {
        final SaveNotification notification = notificationList.get(position);

        holder.tvExam.setText(notification.getTitle());
        holder.tvContent.setText(Html.fromHtml(notification.getNotification()));

        // Both formats are built on every bind with the device's default locale, so month
        // abbreviations must match that locale to parse. Only the separators differ: the day,
        // month and year parts are read with slashes and written back with hyphens.
        DateFormat storedDateFormat = new SimpleDateFormat("dd/MMM/yyyy");
        DateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        String storedDate=notification.getDate();


        // Convert the stored date to the display format
        try {
            // If parsing fails, the stored date string is shown unchanged.
            Date d = storedDateFormat.parse(storedDate);
            // DateFormat.parse signals failure by throwing rather than by returning null, so this
            // check only guards the format call.
            if (d!=null){
                String formattedDate = displayDateFormat.format(d);
                holder.tvDate.setText(formattedDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvDate.setText(storedDate);
        }

        // The lambda captures the notification from this bind, and rebinding the holder replaces
        // the listener. Kinds are matched case-insensitively. A kind matching none of the five
        // opens nothing, and getActivityDetail is expected to be non-null.
        holder.cardNotification.setOnClickListener(v -> {

            if(notification.getActivityDetail().equalsIgnoreCase("absent_attendance")){
                mContext.startActivity(new Intent(mContext, CalendarActivity.class));
            }else  if(notification.getActivityDetail().equalsIgnoreCase("homework")){
                mContext.startActivity(new Intent(mContext, StudentHomeworkActivity.class));
            }else  if(notification.getActivityDetail().equalsIgnoreCase("classwork")){
                mContext.startActivity(new Intent(mContext, StudentClassWorkActivity.class));
            }else  if(notification.getActivityDetail().equalsIgnoreCase("notification")){
                mContext.startActivity(new Intent(mContext, NotificationActivity.class));
            }else  if(notification.getActivityDetail().equalsIgnoreCase("fee_alert")){
                mContext.startActivity(new Intent(mContext, FeesActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it must agree with what
        // onBindViewHolder can index.
        return notificationList.size();
    }
}
