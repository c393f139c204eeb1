/*
 * Shows the selected child's homework, with a description dialog, downloads of the assignment
 * document and of the reply document, and a hand-off to the upload screen. Unlike the classwork
 * screen, one adapter and one layout manager are created in onCreate and refilled through
 * setHomeworkList on every response. The list is fetched on create and again on every restart, so
 * coming back from the upload screen reloads it. The layout manager's scroll state is saved in
 * onSaveInstanceState and applied before the next refill, so a reload keeps the list position.
 */
package com.tech.individual.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.StudentHomeworkAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.interfaces.HomeworkUploadInterface;
import com.tech.individual.model.StudentHomeworkModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.DownloadFile;
import com.tech.individual.util.RequestPermission;
import com.tech.individual.util.SharePreferenceClass;
import com.tech.individual.util.ShowDetailDialog;

import java.util.ArrayList;

public class StudentHomeworkActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface, HomeworkUploadInterface {

    @BindView(R.id.tvNodata)
    TextView tvNodata;

    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;

    SharePreferenceClass prefs;
    /**
     * Holds the homework rows from the latest response. Positions reported by the adapter, the
     * dialog and the upload hand-off all index into it.
     */
    private ArrayList<StudentHomeworkModel.Data.HomeworkData> studentHomeworkList;
    private CommonAsyncTask asyncTask;
    private ShowDetailDialog showDetailDialog;
    /**
     * Kept as a field so its scroll state can be saved and later restored onto the same manager.
     */
    private LinearLayoutManager linearLayoutManager;
    private StudentHomeworkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        studentHomeworkList = new ArrayList<>();
        asyncTask = new CommonAsyncTask(this);
        showDetailDialog = new ShowDetailDialog(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Homework");

        recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerviewCommon.setLayoutManager(linearLayoutManager);

        adapter = new StudentHomeworkAdapter();
        recyclerviewCommon.setAdapter(adapter);

        getStudentHomework();
    }

    private void getStudentHomework() {
        if (ConnectionDetector.isConnectingToInternet(StudentHomeworkActivity.this)) {
            // onRestart calls this again, so every return to the screen sends a fresh request when
            // online.
            asyncTask.getStudentHomework(prefs.getChildId(), "nav_homework");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object body, Object serviceName) {
        StudentHomeworkModel object = (StudentHomeworkModel) body;
        if (object.getResponse().equalsIgnoreCase("1")) {
            studentHomeworkList = object.getData().getHomeworklist();
            if (studentHomeworkList.size() != 0) {
                // mListState is set when the state is saved on stop or restored after recreation.
                // Applying it before the refill lets the reloaded rows open at the earlier scroll
                // position.
                if (mListState != null) {
                    linearLayoutManager.onRestoreInstanceState(mListState);
                }
                // The same adapter is refilled instead of being replaced, so the RecyclerView
                // keeps its layout manager and restored position.
                adapter.setHomeworkList(this, studentHomeworkList, this, this);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                // An empty list hides the RecyclerView and shows the no-data text in its place.
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
                tvNodata.setText("No Homework Found");
            }
        } else {
            // Any response other than "1" shows the server's msg and keeps whatever list is
            // already shown.
            Toast.makeText(this, object.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Both a null and an empty description lead to the toast instead of the dialog.
        if (studentHomeworkList.get(position).getDescription() != null && !studentHomeworkList.get(position).getDescription().isEmpty()) {
            showDetailDialog.descriptionDialog(studentHomeworkList.get(position).getName(),
                    studentHomeworkList.get(position).getDescription());
        } else {
            Toast.makeText(this, "No Description Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClickReply(int position) {
        String url = studentHomeworkList.get(position).getDocument();
        String prefix = "hw_";
        String homeworkId = "";
        String fileName = "";

        homeworkId = "" + studentHomeworkList.get(position).getId();
        // The download runs only when request reports true. The permission callback does not retry
        // it, so the user taps again after granting.
        if (RequestPermission.request(StudentHomeworkActivity.this)) {
            try {
                String subjectName = studentHomeworkList.get(position).getName();
                try {
                    // Spaces become underscores before cutting to 8 characters, so "Social
                    // Studies" with id 7 gives "hw_7_Social_S". The cut length uses the original
                    // length, which the replace does not change.
                    fileName = prefix + homeworkId + "_" + (subjectName != null ? DownloadFile.shortTitle(subjectName.replace(" ", "_")) : "");
                    // If the last '.' comes before the last '/', the substring throws. The inner
                    // catch keeps the name built so far, without the url part.
                    if (url.contains("/") && url.contains(".")) {
                        fileName += "_" + url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'))
                                .replace("/", "_");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new DownloadFile(url, StudentHomeworkActivity.this, "Homework/" + fileName, true);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void downloadReply(int position) {
        // getDocument1 is the reply document. The "hw_reply_" prefix keeps its file name apart
        // from the assignment file with the same id, though both go under "Homework/".
        String url = studentHomeworkList.get(position).getDocument1();
        String prefix = "hw_reply_";
        String homeworkId = "";
        String fileName = "";

        homeworkId = "" + studentHomeworkList.get(position).getId();
        if (RequestPermission.request(StudentHomeworkActivity.this)) {
            try {
                String subjectName = studentHomeworkList.get(position).getName();
                try {
                    // Unlike onItemClickReply, spaces in the subject name are kept here.
                    fileName = prefix + homeworkId + "_" + DownloadFile.shortTitle(subjectName);
                    if (url.contains("/") && url.contains(".")) {
                        fileName += "_" + url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'))
                                .replace("/", "_");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new DownloadFile(url, StudentHomeworkActivity.this, "Homework/" + fileName, true);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 201 is handled as the write-storage request and 202 as the read-storage one. Each
        // branch offers the explanation dialog again only if that permission is still missing.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //Ask again if permission is not granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(StudentHomeworkActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(this), this);
                }
            }
        } else if (requestCode == 202) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //Ask again if permission is not granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(StudentHomeworkActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    RequestPermission.showMessageOKCancel((dialog, which) -> RequestPermission.request(this), this);
                }
            }
        }
    }

    @Override
    public void uploadHomework(int position) {
        // The upload screen receives the row's id and subject name. When it closes, onRestart
        // reloads this list so the new reply shows.
        startActivity(new Intent(this, StudentUploadHomework.class)
                .putExtra("homeworkId", studentHomeworkList.get(position).getId())
                .putExtra("subjectName", studentHomeworkList.get(position).getName()));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This runs whenever the activity returns from the stopped state, whether from the upload
        // screen or from another app.
        getStudentHomework();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A screen opened directly, as from a notification, is the task root. MainActivity is
        // started in a cleared task so leaving does not close the app.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            if (isTaskRoot()) {
                Intent intent = new Intent(StudentHomeworkActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This key stores the layout manager state in the saved Bundle.
     */
    private static final String LIST_STATE_KEY = "10";
    private Parcelable mListState;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save list state
        mListState = linearLayoutManager.onSaveInstanceState();
        outState.putParcelable(LIST_STATE_KEY, mListState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Retrieve list state
        mListState = savedInstanceState.getParcelable(LIST_STATE_KEY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing when the activity is destroyed would leak their window, so both
        // are dismissed here.
        if (showDetailDialog != null) {
            showDetailDialog.dismissDialog();
        }
        asyncTask.dismissProgressDialog();
    }
}
