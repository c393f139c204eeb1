/*
 * Shows the stored notifications as a list and clears the unread count when the screen opens.
 * onCreate resets both counters and builds the formatted dates of the last seven days, today
 * included, then calls saveDate. saveDate reads every row from NotificationDatabase and keeps each
 * row whose date string equals one of those seven dates. It deletes the other rows from the
 * database, drops rows whose text matches one already kept, reverses the result and hands it to
 * NotificationCounterAdapter. If nothing is kept, it shows a no-data message.
 */
package com.tech.individual.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.NotificationCounterAdapter;
import com.tech.individual.firebase.MyFirebaseMessagingService;
import com.tech.individual.notification.NotificationDatabase;
import com.tech.individual.notification.SaveNotification;
import com.tech.individual.util.SharePreferenceClass;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class NotificationCounterActivity extends AppCompatActivity {
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Singleton database handle; all reads and deletes go through its notification DAO.
     */
    NotificationDatabase notificationDB;
    /**
     * notificationAllList holds every row read from the database; notificatinList holds only the
     * rows saveDate kept for display.
     */
    List<SaveNotification> notificationAllList, notificatinList;
    SharePreferenceClass prefs;
    SaveNotification notification;
    /**
     * Formatted dates of the last seven days, today included, filled in onCreate before saveDate
     * reads it.
     */
    ArrayList<String> dateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        dateList = new ArrayList<>();
        notificationAllList = new ArrayList<>();
        notificatinList = new ArrayList<>();
        notificationDB = NotificationDatabase.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Recent Notification");
        // Clears the in-memory counter here and the persisted one a few lines below, so both show
        // zero once this screen has opened.
        MyFirebaseMessagingService.notificationCountStatic = 0;
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());

        // Collects the formatted dates of the last seven days
        for (int i = 0; i < 7; i++) {
            // The day is read before it is stepped back, so today is included; opened on the 10th,
            // the list holds the 10th back to the 4th.
            Date day = cal.getTime();
            cal.add(Calendar.DAY_OF_YEAR, -1);
            // The format MyFirebaseMessagingService stores, since saveDate matches these strings
            // exactly against each row's stored date.
            DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
            dateList.add(dateFormat.format(day));
        }
        prefs.setNotificationCount(0);
        // Must run after dateList is filled, because saveDate sorts rows against it.
        saveDate();
    }

    /**
     * Inserts six fixed records one after another through the DAO, then calls saveDate to reload
     * them and redraw the list.
     */
    public void saveNotification() {
        notification = new SaveNotification("notification", "Notification Detail", "28/05/2020", "homework");
        notificationDB.getNotificationDao().insertNotification(notification);

        notification = new SaveNotification("notification", "Notification Detail", "27/05/2020", "classwork");
        notificationDB.getNotificationDao().insertNotification(notification);

        notification = new SaveNotification("notification", "Notification Detail", "26/05/2020", "absent_attendance");
        notificationDB.getNotificationDao().insertNotification(notification);

        notification = new SaveNotification("notification", "Notification Detail", "20/05/2020", "absent_attendance");
        notificationDB.getNotificationDao().insertNotification(notification);

        notification = new SaveNotification("notification", "Notification Detail", "11/05/2020", "classwork");
        notificationDB.getNotificationDao().insertNotification(notification);

        notification = new SaveNotification("notification", "Notification Detail", "11/05/2020", "homework");
        notificationDB.getNotificationDao().insertNotification(notification);
        saveDate();
    }

    public void saveDate() {
        try {
            // Appends to the list without clearing it first, so each call adds another full copy
            // of the table.
            notificationAllList.addAll(notificationDB.getNotificationDao().getNotificationList());
            for (int i = 0; i < notificationAllList.size(); i++) {
                // String equality only: a row is kept when its date is one of the seven
                // formatted dates.
                if (dateList.contains(notificationAllList.get(i).getDate())) {
                    notificatinList.add(notificationAllList.get(i));
                } else {
                    String query = notificationAllList.get(i).getDate();
                    // A row dated outside the seven days is removed from the database by its date
                    // string and is not shown.
                    notificationDB.getNotificationDao().deleteByDate(query);
                }
            }
            // An empty kept list skips the set and the adapter and goes straight to the no-data
            // state.
            if (notificatinList.size() != 0) {
                // Drops entries whose notification text matches one already added
                Set<SaveNotification> set = new TreeSet<SaveNotification>(new Comparator<SaveNotification>() {
                    @Override
                    public int compare(SaveNotification o1, SaveNotification o2) {
                        return o1.getNotification().compareToIgnoreCase(o2.getNotification());
                    }
                });

                ArrayList<SaveNotification> uniqueNotifications = new ArrayList<SaveNotification>();
                for (SaveNotification n : notificatinList) if (set.add(n)) uniqueNotifications.add(n);
                if (uniqueNotifications.size() != 0) {
                    // Flips the kept rows' stored order before the adapter gets the list.
                    Collections.reverse(uniqueNotifications);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    recyclerviewCommon.setLayoutManager(mLayoutManager);
                    recyclerviewCommon.setBackgroundColor(Color.WHITE);
                    recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                    NotificationCounterAdapter adapter = new NotificationCounterAdapter(this, uniqueNotifications);
                    recyclerviewCommon.setAdapter(adapter);
                    tvNodata.setVisibility(View.GONE);
                    recyclerviewCommon.setVisibility(View.VISIBLE);
                }
            } else {
                tvNodata.setVisibility(View.VISIBLE);
                tvNodata.setText("No Recent Notification");
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow closes this screen.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
