/*
 * Shows the result of a finished online exam. The toolbar title comes from the intent's exam name,
 * and the exam id and student session id are sent through CommonAsyncTask. getResponse then fills
 * the correct, wrong and not-attempted counts, a percentage score, and a vertical list of
 * per-question results, or shows a no-data message when the server's response code is not "1". The
 * toolbar's up button closes the screen.
 */
package com.tech.individual.activity;

import android.os.Bundle;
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
import com.tech.individual.adapter.OnlineExamReportAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.OnlineExamReportModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class OnlineExamReportActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.txtScore)
    TextView txtScore;
    @BindView(R.id.txtNotAttempted)
    TextView txtNotAttempted;
    @BindView(R.id.txtCorrectAns)
    TextView txtCorrectAns;
    @BindView(R.id.txtWrongAns)
    TextView txtWrongAns;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerView;
    @BindView(R.id.tvNodata)
    TextView tvNoData;
    /**
     * Created in onCreate before the request, because the student session id is read from it when
     * fetching.
     */
    SharePreferenceClass prefs;
    /**
     * Starts empty so that the size check in getResponse works even when the response has no data
     * block.
     */
    ArrayList<OnlineExamReportModel.Data.QuestionResult> questionResultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_report);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        questionResultList = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A missing extras bundle falls back to a default title and to no exam id.
        getSupportActionBar().setTitle(getIntent().getExtras() != null ? getIntent().getExtras().getString("examName") : "Exam Report");


        getOnlineExamReport(getIntent().getStringExtra("examId"));


    }

    /**
     * Without a connection only a toast is shown, so getResponse is never called and the views
     * keep their layout defaults.
     */
    private void getOnlineExamReport(String examId) {

        if (ConnectionDetector.isConnectingToInternet(OnlineExamReportActivity.this)) {
            new CommonAsyncTask(OnlineExamReportActivity.this).getExamReport(examId, prefs.getStudentSessionId(), "onlineExam");
        } else {
            Toast.makeText(OnlineExamReportActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getResponse(Object object, Object serviceName) {
        // The service name is not checked; every response here is assumed to be an
        // OnlineExamReportModel.
        OnlineExamReportModel onlineExamReportModel = (OnlineExamReportModel) object;
        if (onlineExamReportModel.getResponse().equalsIgnoreCase("1")) {

            if (onlineExamReportModel.getData() != null) {
                questionResultList = onlineExamReportModel.getData().getQuestion_result();
                txtCorrectAns.setText("CORRECT ANSWER : " + onlineExamReportModel.getData().getCorrect_ans());
                txtNotAttempted.setText("NOT ATTEMPTED : " + onlineExamReportModel.getData().getNot_att_ans());
                txtWrongAns.setText("WRONG ANSWER : " + onlineExamReportModel.getData().getWrong_ans());
                try {
                    // The score is obtained·100 / total in integer arithmetic, truncated. For
                    // example, 7 of 10 gives 70, and 2 of 3 gives 200 / 3 = 66. If either value is
                    // null or empty the score is "N/A". A non-numeric value or a zero total
                    // throws, and the catch leaves the score text unchanged.
                    String score = onlineExamReportModel.getData().getMrks_obtain() == null || onlineExamReportModel.getData().getMrks_obtain().isEmpty() || onlineExamReportModel.getData().getTotal_mrks() == null || onlineExamReportModel.getData().getTotal_mrks().isEmpty() ? "N/A" : String.valueOf((Integer.parseInt(onlineExamReportModel.getData().getMrks_obtain()) * 100) / Integer.parseInt(onlineExamReportModel.getData().getTotal_mrks()));
                    txtScore.setText("SCORE (%): " + score);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An empty result list leaves the visibility of both the list and the no-data text as
            // the layout set it.
            if (questionResultList.size() != 0) {
                LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(recyclerLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                OnlineExamReportAdapter adapter = new OnlineExamReportAdapter(this, questionResultList);
                recyclerView.setAdapter(adapter);
                tvNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {

            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvNoData.setText("No Question Available");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow finishes the activity, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
