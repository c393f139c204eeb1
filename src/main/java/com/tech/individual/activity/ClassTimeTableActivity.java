/*
 * Shows the child's class timetable as one swipeable tab per day. onCreate records today's weekday
 * name in English, as the server names days, and requests the timetable through CommonAsyncTask
 * with the tag "onlineClass". getResponse builds a ClassTimeTableFragment for each returned day,
 * adds it to the tab adapter under that day's name, and then selects the tab whose name matches
 * today. When no days come back the pager is hidden and the no-data text is shown.
 */
package com.tech.individual.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.tech.individual.R;
import com.tech.individual.adapter.OnlineClassTabAdapter;
import com.tech.individual.fragment.ClassTimeTableFragment;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.TimeTableModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ClassTimeTableActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    ArrayList<TimeTableModel.Data> timetableDayList;
    /**
     * Holds the weekday's full English name, for example "Monday", not a number.
     */
    String dayName;
    Calendar c;

    SharePreferenceClass prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class_time_table_activity);
        ButterKnife.bind(this);

        prefs = new SharePreferenceClass(this);
        timetableDayList = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Class Timetable");
        c = Calendar.getInstance();
        // Calendar.LONG gives the full name; it must equal a day string from the server, ignoring
        // case, for today's tab to be preselected.
        dayName = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
        getTimeTable();
    }

    private void getTimeTable() {
        if (ConnectionDetector.isConnectingToInternet(ClassTimeTableActivity.this)) {
            CommonAsyncTask ctask = new CommonAsyncTask(ClassTimeTableActivity.this);
            ctask.getTimeTable(prefs.getChildId(), "onlineClass");

        } else {
            Toast.makeText(ClassTimeTableActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // The tag is not checked, so every reply to this activity is read as a TimeTableModel.
        TimeTableModel model = (TimeTableModel) response;
        // Any response other than "1" leaves the screen unchanged and shows no message.
        if (model.getResponse().equalsIgnoreCase("1")) {
            // A null data list keeps the empty list from onCreate, so the size check below sees
            // zero and shows the no-data text.
            if (model.getData() != null) {
                timetableDayList = model.getData();
            }
            if (timetableDayList.size() != 0) {
                tabLayout.setVisibility(View.VISIBLE);
                OnlineClassTabAdapter adapter = new OnlineClassTabAdapter(getSupportFragmentManager());
                for (int i = 0; i < timetableDayList.size(); i++)
                {
                    ClassTimeTableFragment fragment = new ClassTimeTableFragment(ClassTimeTableActivity.this, timetableDayList.get(i).getDetail());
                    adapter.addFragment(fragment, timetableDayList.get(i).getDay());
                    viewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewPager);
                }

                // Example: today "Wednesday" and days [Monday, Tuesday, Wednesday] selects index
                // 2; with no match the pager stays on the first tab.
                for (int i = 0; i < timetableDayList.size(); i++) {
                    if (dayName.equalsIgnoreCase(timetableDayList.get(i).getDay())){
                        viewPager.setCurrentItem(i);
                    }
                }

            } else {
                viewPager.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }

        }

    }
}
