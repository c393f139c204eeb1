/*
 * Fetches the student's leave requests by the stored session id and, when the reply succeeds,
 * shows them in a RecyclerView or a no-data text. The adapter gets this activity as its click
 * listener. onItemClick receives a row position and reads the same leaveList to find the
 * attachment to download, asking for storage permission first. The options menu opens
 * LeaveApplyActivity, and a refused permission leads to a prompt that asks again.
 */
package com.tech.individual.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.adapter.LeaveListAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.LeaveModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.DownloadFile;
import com.tech.individual.util.RequestPermission;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

/**
 * Lists the student's leave requests, downloads a request's attachment and opens the leave form;
 * the list reloads on return.
 */
public class LeaveListActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface {

    RecyclerView recyclerviewCommon;
    TextView tvNodata;
    SharePreferenceClass prefs;
    /**
     * Replaced by each successful reply and shared with the adapter built from it, so a clicked
     * position indexes the rows on screen.
     */
    private ArrayList<LeaveModel.DataItem> leaveList;
    private CommonAsyncTask asyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        recyclerviewCommon = findViewById(R.id.recyclerviewCommon);
        tvNodata = findViewById(R.id.tvNodata);
        prefs = new SharePreferenceClass(this);
        asyncTask = new CommonAsyncTask(this);
        leaveList = new ArrayList<>();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Leave");

        getLeaveList();
    }

    private void getLeaveList() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // The "leaveList" tag comes back as serviceName, which getResponse does not inspect.
            asyncTask.getStudentLeave(prefs.getStudentSessionId(), "leaveList");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_leave, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu's action item opens the leave form. This activity stays underneath, so
        // onRestart runs when the form closes.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, LeaveApplyActivity.class));
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        LeaveModel model = (LeaveModel) response;
        // A null or non-"1" response shows the server message and leaves the current list on
        // screen; a null data list counts as empty.
        if (model.getResponse() != null && model.getResponse().equals("1")) {
            leaveList = model.getData() != null ? model.getData() : new ArrayList<>();
            if (leaveList.size() != 0) {
                // A new layout manager and adapter are set on every successful reply, replacing
                // the previous rows.
                recyclerviewCommon.setLayoutManager(new LinearLayoutManager(this));
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                recyclerviewCommon.setAdapter(new LeaveListAdapter(this, leaveList, this));
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setText("No Leave Found");
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A null or empty doc means the request has no attachment. Otherwise the download starts
        // only if RequestPermission.request returns true.
        String url = leaveList.get(position).getDoc();
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, "No Attachment Found", Toast.LENGTH_SHORT).show();
        } else if (RequestPermission.request(this)) {
            try {
                // Files go under a Leave folder and are named by the leave id, so id 7 gives
                // Leave/leave_7. A failure to start the download shows a generic error.
                new DownloadFile(url, this, "Leave/leave_" + leaveList.get(position).getId(), true);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClickReply(int position) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when the first result is a denial on API level 23 or later. Code 201 is
        // checked against the write permission and any other code against read.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = requestCode == 201 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE;
            // The retry prompt appears only for codes 201 and 202 and only if the permission is
            // still missing. Its OK button calls RequestPermission.request again.
            if ((requestCode == 201 || requestCode == 202) && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(this), this);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getLeaveList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        asyncTask.dismissProgressDialog();
    }
}
