/*
 * Shows the schedule of one exam for the student whose child, class and section ids are read from
 * SharePreferenceClass. The exam id and note come from the launching intent. onCreate sends the
 * request through CommonAsyncTask, and getResponse fills the RecyclerView through
 * ExamSchdDetailAdapter. The info menu item shows the note in a BottomInfoFragment when one is
 * present.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.ExamSchdDetailAdapter;
import com.tech.individual.fragment.BottomInfoFragment;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.ExamScheduleModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class ExamScheduleDetailActivity extends AppCompatActivity implements ApiResponse {
    SharePreferenceClass prefs;
    private CommonAsyncTask asyncTask;
    /**
     * Read from the "exam_id" extra. It is passed to the request unchecked, so a launch without it
     * sends a null id.
     */
    private String exam_id;
    /**
     * Read from the "exam_note" extra. It may be null or empty, and the info menu then shows a
     * toast instead of the sheet.
     */
    private String exam_note;
    private ArrayList<ExamScheduleModel.Data> studentExamSchedule;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata) TextView tvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        asyncTask = new CommonAsyncTask(this);
        studentExamSchedule = new ArrayList<>();
        Intent intent = getIntent();
        exam_id = intent.getStringExtra("exam_id");
        exam_note = intent.getStringExtra("exam_note");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Exam Schedule");
        getExamSchedule();
    }

    /**
     * The request carries child, class and section ids plus exam_id under the "getExamSchedule"
     * tag. Offline, only a toast appears.
     */
    private void getExamSchedule() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            asyncTask.getExamScheduleDetail(prefs.getChildId(), prefs.getClassId(), prefs.getSectionId(), exam_id, "getExamSchedule");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // On code "1", getData() must be non-null because size() follows directly. Any other code
        // shows the server message as a toast.
        ExamScheduleModel model = (ExamScheduleModel) response;
        if (model.getResponse().equalsIgnoreCase("1")) {
            studentExamSchedule = model.getData();
            if (studentExamSchedule.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                ExamSchdDetailAdapter adapter = new ExamSchdDetailAdapter(this, studentExamSchedule);
                recyclerviewCommon.setAdapter(adapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                // No text is set here, so the empty state shows whatever tvNodata already holds
                // from the layout.
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button finishes the activity and returns at once, so the info branch never runs
        // for it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return super.onOptionsItemSelected(item);
        } else if (id == R.id.mybutton) {
            // Both null and empty notes are rejected before building the fragment, so
            // BottomInfoFragment always receives text.
            if (exam_note != null && !exam_note.isEmpty()) {
                BottomInfoFragment bottomInfoFragment = BottomInfoFragment.newInstance(exam_note);
                bottomInfoFragment.show(getSupportFragmentManager(), bottomInfoFragment.getTag());

            } else {
                Toast.makeText(this, "No Description Available", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        asyncTask.dismissProgressDialog();
    }
}
