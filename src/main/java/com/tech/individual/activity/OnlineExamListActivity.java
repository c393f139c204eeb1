/*
 * Lists the online exams for the student's session and decides what a tap on an exam opens.
 * getOnlineExamList starts a CommonAsyncTask request, and its ApiResponse callback getResponse
 * fills onlineExamList and the RecyclerView. OnlineExamListAdapter reports taps back through
 * ClickListenerInterface.onItemClick, which reads the same list by position. The exam is reloaded
 * in onRestart. Back and up start MainActivity in a cleared task when this activity is the task
 * root.
 */
package com.tech.individual.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.tech.individual.R;
import com.tech.individual.adapter.OnlineExamListAdapter;
import com.tech.individual.fragment.OnlineExamDescriptionFragment;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.OnlineExamListModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class OnlineExamListActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerView;
    @BindView(R.id.tvNodata)
    TextView tvNoData;
    /**
     * Shared between getResponse, which replaces it, and onItemClick, which reads it by adapter
     * position.
     */
    ArrayList<OnlineExamListModel.ExamList> onlineExamList;
    SharePreferenceClass prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_list);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        onlineExamList = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Online Exam");
        getOnlineExamList();
    }

    private void getOnlineExamList() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // A new task is created for every request, including each reload from onRestart.
            CommonAsyncTask asyncTask = new CommonAsyncTask(this);
            asyncTask.getOnlineExamList(prefs.getStudentSessionId(), "onlineExam");
        } else
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // The cast is unguarded, so the response must be an OnlineExamListModel with a non-null
        // response code.
        OnlineExamListModel model = (OnlineExamListModel) response;
        if (model.getResponse().equalsIgnoreCase("1")) {
            // When the exam list is null the earlier list stays in place; on first load it is
            // empty and shows "No Exam Available".
            if (model.getExam_list() != null) {
                onlineExamList = model.getExam_list();
            }
            if (onlineExamList.size() != 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                OnlineExamListAdapter adapter = new OnlineExamListAdapter(this, this, onlineExamList);
                recyclerView.setAdapter(adapter);
                tvNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("No Exam Available");
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("No Exam Available");
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Remaining attempts; stays 0 when the values are missing or not numeric
        int attempt = 0;
        try {
            if ((onlineExamList.get(position).getCounter() != null && !onlineExamList.get(position).getCounter().isEmpty()) &&
                    (onlineExamList.get(position).getAttempt() != null &&
                            !onlineExamList.get(position).getAttempt().isEmpty())) {
                // Remaining attempts are the allowed attempts minus the used counter: attempt "3"
                // with counter "1" gives 2 and opens the exam, while "3" with "3" gives 0.
                int totalAttempts = Integer.parseInt(onlineExamList.get(position).getAttempt());
                int usedAttempts = Integer.parseInt(onlineExamList.get(position).getCounter());
                attempt = totalAttempts - usedAttempts;
            }
        } catch (Exception e) {
        }
        // The attempt limit applies only while the result is unpublished ("0"); a published result
        // always opens the report. A null publish flag would throw here.
        if (onlineExamList.get(position).getPublish_result().equals("0") && attempt <= 0) {
            Snackbar.make(findViewById(android.R.id.content), "You have reached total attempt.", Snackbar.LENGTH_SHORT).show();
        } else if (onlineExamList.get(position).getPublish_result().equals("0")) {
            OnlineExamDescriptionFragment fragment = new OnlineExamDescriptionFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // Exam details are passed to the description fragment as string arguments under these
            // keys.
            bundle.putString("examId", onlineExamList.get(position).getId());
            bundle.putString("examName", onlineExamList.get(position).getExam());
            bundle.putString("totalQuestion", onlineExamList.get(position).getTotal_questions());
            bundle.putString("examTime", onlineExamList.get(position).getDuration());
            bundle.putString("examDescription", onlineExamList.get(position).getDescription());
            fragment.setArguments(bundle);
            // Arguments are enter, exit, pop-enter and pop-exit, so the sheet slides up on open
            // and back down when popped.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_out_up, R.anim.slide_in_down);
            // Replaces whatever is in R.id.container.
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();
            fragmentTransaction.addToBackStack("");
        } else {
            // A published result opens OnlineExamReportActivity with the exam id and name instead
            // of the description.
            startActivity(new Intent(this, OnlineExamReportActivity.class)
                    .putExtra("examId", onlineExamList.get(position).getId())
                    .putExtra("examName", onlineExamList.get(position).getExam())
            );
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        // Pops one back-stack entry when there is one; otherwise default back handling runs.
        if (fm.getBackStackEntryCount() > 0) {
            Log.i("MainActivity", "popping backstack");
            fm.popBackStack();
        } else {
            Log.i("MainActivity", "nothing on backstack, calling super");
            super.onBackPressed();
        }
        // Started as the only activity in its task, leaving would show no screen, so MainActivity
        // is launched in a new, cleared task.
        if (isTaskRoot()) {
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isTaskRoot()) {
                    Intent i = new Intent(this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                break;
        }
        // Runs for every menu item, not only home, so any item closes this screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list on return so the attempt counts and publish flags reflect the latest
        // server state.
        getOnlineExamList();
    }

    @Override
    public void onItemClickReply(int position) {

    }
}
