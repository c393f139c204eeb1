/*
 * Lists the exam schedule entries for the class and section stored in SharePreferenceClass.
 * onCreate sends one request through CommonAsyncTask, and getResponse either fills the
 * RecyclerView with an ExamScheduleAdapter or shows the empty-state text. When this screen is the
 * task root, both the toolbar up button and back relaunch MainActivity in a cleared task, so
 * leaving it does not close the app.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.ExamScheduleAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.ExamModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class ExamListActivity extends AppCompatActivity implements ApiResponse {

    SharePreferenceClass prefs;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    private CommonAsyncTask asyncTask;
    /**
     * This is replaced wholesale by each successful response, not appended to.
     */
    private ArrayList<ExamModel.Data.ExamSchedule> examList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        examList = new ArrayList<>();
        asyncTask = new CommonAsyncTask(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Exam List");
        getExamList();
    }

    /**
     * The request uses class and section ids and the "examList" tag. Offline, only a toast is
     * shown and the screen keeps its current state.
     */
    private void getExamList() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            asyncTask.examSchedule(prefs.getClassId(), prefs.getSectionId(), "examList");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        ExamModel model = (ExamModel) response;
        // A code other than "1" shows the server message from getMsg as a toast and leaves the
        // views untouched.
        if (model.getResponse().equalsIgnoreCase("1")) {
            // When the response code is "1", both getData() and its exam schedule list must be
            // non-null, because size() is called without a null check.
            examList = model.getData().getExamSchedule();
            if (examList.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.addItemDecoration(new DividerItemDecoration(recyclerviewCommon.getContext(), layoutManager.getOrientation()));
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                recyclerviewCommon.setBackgroundColor(Color.WHITE);
                ExamScheduleAdapter adapter = new ExamScheduleAdapter(this, examList);
                recyclerviewCommon.setAdapter(adapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setText("No exam available");
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With no activity below this one, finishing alone would leave the app, so
            // MainActivity is started as a fresh task first.
            if (isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        asyncTask.dismissProgressDialog();
    }
}
