/*
 * Downloads the online class timetable for the selected child and shows one tab per day. onCreate
 * stores today's full weekday name, then starts the request through CommonAsyncTask. The answer
 * comes back through the ApiResponse callback getResponse, which builds an OnlineTimeTableFragment
 * for each day's detail. It then selects the tab whose day name matches today. onDestroy dismisses
 * the task's progress dialog.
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
import com.tech.individual.fragment.OnlineTimeTableFragment;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.OnlineClassTimeTableModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class OnlineClassTimeTableActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    CommonAsyncTask asyncTask;
    SharePreferenceClass prefs;
    ArrayList<OnlineClassTimeTableModel.Data> timetableDayList;
    Calendar c;
    /**
     * Holds a weekday name, not a number: getDisplayName with LONG and English gives for example
     * "Wednesday", as the server names days.
     */
    String dayName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class_time_table_activity);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        asyncTask = new CommonAsyncTask(this);
        timetableDayList = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Online Class");

        c = Calendar.getInstance();
        dayName = c.getDisplayName((Calendar.DAY_OF_WEEK), Calendar.LONG, Locale.ENGLISH);
        getOnlineTimeTable();
    }

    private void getOnlineTimeTable() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // The request is tagged "onlineClass", but getResponse does not check the tag and
            // treats every response as a timetable.
            asyncTask.getExamTimeTable(prefs.getChildId(), "onlineClass");
        } else
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        try {
            OnlineClassTimeTableModel model = (OnlineClassTimeTableModel) response;
            // "1" is treated as success; any other code shows the server message in a toast.
            if (model.getResponse().equalsIgnoreCase("1")) {
                // A null data field leaves the earlier list in place, which is empty on first
                // load, so the no-data branch runs.
                if (model.getData() != null) {
                    timetableDayList = model.getData();
                }
                if (timetableDayList.size() != 0) {
                    tabLayout.setVisibility(View.VISIBLE);
                    OnlineClassTabAdapter adapter = new OnlineClassTabAdapter(getSupportFragmentManager());
                    for (int i = 0; i < timetableDayList.size(); i++) {
                        adapter.addFragment(new OnlineTimeTableFragment(this, timetableDayList.get(i).getDetail()), timetableDayList.get(i).getDay());
                        // The pager and tabs are attached again after each fragment is added, so
                        // after the last pass they show every day.
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                    }
                    // Selects the tab for the current day
                    for (int i = 0; i < timetableDayList.size(); i++) {
                        // Case-insensitive match, so "wednesday" from the server matches
                        // "Wednesday"; if two entries match, the later index is selected.
                        if (dayName.equalsIgnoreCase(timetableDayList.get(i).getDay())) {
                            viewPager.setCurrentItem(i);
                        }
                    }
                } else {
                    viewPager.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // The empty-string prefix makes a null message show as the text "null" instead of
                // throwing.
                Toast.makeText(this, "" + model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog so it does not outlive the activity that showed it.
        asyncTask.dismissProgressDialog();
    }
}
