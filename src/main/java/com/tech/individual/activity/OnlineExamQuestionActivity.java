/*
 * Runs a timed online exam. The intent supplies the exam name, the exam id and an "H:M:S"
 * duration; a countdown starts, and the questions are fetched and shown one per page in a
 * horizontal pager, with a matching horizontal strip of question numbers. Radio choices reported
 * back by the question adapter are stored by question index in questionHashMap, whose size is the
 * attempt count. makeJson packs the answers, CommonAsyncTask sends them, and results come back to
 * getResponse tagged "examQuestion" or "saveExam". The exam can end through the save button, the
 * back key, the timer running out or the activity being restarted, and every path that submits
 * also cancels the timer.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.tech.individual.R;
import com.tech.individual.adapter.OnlineExamQNumAdapter;
import com.tech.individual.adapter.OnlineExamQuestionAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.interfaces.QuestionIndicateInterface;
import com.tech.individual.interfaces.QuestionPrevNextInterface;
import com.tech.individual.interfaces.QuestionRadioButtonInterface;
import com.tech.individual.model.BaseModel;
import com.tech.individual.model.OnlineExamQuestionModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class OnlineExamQuestionActivity extends AppCompatActivity implements ApiResponse, ClickListenerInterface, QuestionIndicateInterface, QuestionRadioButtonInterface, QuestionPrevNextInterface {

    @BindView(R.id.txtExamName)
    TextView txtExamName;
    @BindView(R.id.txtCountTimer)
    TextView txtCountTimer;
    @BindView(R.id.btnSaveNExit)
    Button btnSaveNExit;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerQuestionNumber)
    RecyclerView recyclerQuestionNumber;
    @BindView(R.id.tvNodata)
    TextView tvNoData;

    /**
     * Built only once the question list arrives, so both adapters stay null until a successful
     * "examQuestion" response.
     */
    private OnlineExamQuestionAdapter examQuestionAdapter;
    private OnlineExamQNumAdapter examQNumAdapter;
    private String examId;
    /**
     * Starts empty and is replaced by the server's list. Its indexes are the positions used as
     * keys in questionHashMap and as entries in positionOfQuestionList.
     */
    private ArrayList<OnlineExamQuestionModel.ExamData> examQuestionList;
    /**
     * Positions of questions that have had a checked radio choice, used only to colour the number
     * strip. A position is appended on every check, so it can repeat; only membership matters.
     */
    private ArrayList<Integer> positionOfQuestionList;
    private CountDownTimer countDownTimer;
    private SharePreferenceClass prefs;
    /**
     * Maps a question index to the last option checked for it. Re-answering overwrites the entry,
     * so size() counts distinct answered questions.
     */
    private final HashMap<Integer, String> questionHashMap = new HashMap<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_question);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        examQuestionList = new ArrayList<>();
        positionOfQuestionList = new ArrayList<>();
        txtExamName.setText(getIntent().getExtras().getString("examName"));
        examId = getIntent().getExtras().getString("examId");
        String examTime = getIntent().getExtras().getString("examTime");
        // Each part is converted to milliseconds and then summed. For example, "01:30:00" gives
        // 3,600,000 + 1,800,000 + 0 = 5,400,000 ms. A missing time leaves all three at zero.
        long hours = 0, minutes = 0, seconds = 0;
        if (examTime != null) {
            String parts[] = examTime.split(":");
            hours = TimeUnit.HOURS.toMillis(Long.parseLong(parts[0]));
            minutes = TimeUnit.MINUTES.toMillis(Long.parseLong(parts[1]));
            seconds = TimeUnit.SECONDS.toMillis(Long.parseLong(parts[2]));
        }

        countDownTimer = new CountDownTimer(hours + minutes + seconds, 1000) {
            public void onTick(long millisUntilFinished) {
                // The remaining time is shown in whole seconds. For example, 5,400,000 ms becomes
                // 5400 s, formatted as "1:30:00".
                txtCountTimer.setText(DateUtils.formatElapsedTime(millisUntilFinished / 1000));
            }

            public void onFinish() {

                countDownTimer.cancel();
                // The answers are submitted without waiting for the reply, and the time-over
                // dialog is shown at once. A successful save later opens a second dialog from
                // getResponse.
                int attempt = questionHashMap.size();
                if (attempt == 0) {
                    timeFinishDialog("Time Over!!", "You attempted 0 question.");
                } else {
                    submitExamQuestion(makeJson());
                    timeFinishDialog("Time Over!!", "You have attempted " + attempt + " questions.");
                }
            }
        }.start();

        // Only the number strip gets its layout manager here. The question pager is configured in
        // getResponse once the data exists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerQuestionNumber.setLayoutManager(layoutManager);
        recyclerQuestionNumber.setItemAnimator(new DefaultItemAnimator());


        getExamQuestion(examId);
        btnSaveNExit.setOnClickListener(view -> {
            new AlertDialog.Builder(OnlineExamQuestionActivity.this)
                    .setMessage("Do you want to submit exam ?")
                    .setCancelable(true)
                    .setPositiveButton("Submit", (dialog, arg1) -> {
                        // Submitting with no answers is refused with a snackbar, and the timer
                        // keeps running.
                        if (questionHashMap.size() == 0) {
                            Snackbar.make(findViewById(android.R.id.content), "Please attempt at least one question", Snackbar.LENGTH_SHORT).show();
                        } else {
                            submitExamQuestion(makeJson());
                            countDownTimer.cancel();
                        }
                    })
                    .setNegativeButton("cancel", (dialog, arg1) -> dialog.dismiss()).show();
            // Builds and logs the payload on every button tap, before the user has chosen anything
            // in the dialog.
            Log.i("re==final", "onCreate: " + makeJson());
        });
    }

    private void getExamQuestion(String examId) {

        if (ConnectionDetector.isConnectingToInternet(OnlineExamQuestionActivity.this)) {
            new CommonAsyncTask(OnlineExamQuestionActivity.this).getExamQuestion(examId, prefs.getStudentSessionId(), "examQuestion");
        } else {
            Toast.makeText(OnlineExamQuestionActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void submitExamQuestion(JsonArray finalJson) {

        if (ConnectionDetector.isConnectingToInternet(OnlineExamQuestionActivity.this)) {
            new CommonAsyncTask(OnlineExamQuestionActivity.this).saveExamQuestion(finalJson, "saveExam");
        } else {
            Toast.makeText(OnlineExamQuestionActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Both network calls report here, distinguished by the tag passed to CommonAsyncTask. A
     * response code other than "1" leaves the screen unchanged.
     */
    @Override
    public void getResponse(Object object, Object serviceName) {
        if (serviceName.equals("examQuestion")) {
            OnlineExamQuestionModel onlineExamQuestionModel = (OnlineExamQuestionModel) object;
            if (onlineExamQuestionModel.getResponse().equalsIgnoreCase("1")) {
                if (onlineExamQuestionModel.getExam_data() != null) {
                    // If exam_data is null the list stays empty, so the no-data branch below is
                    // taken.
                    examQuestionList = onlineExamQuestionModel.getExam_data();
                }
                if (examQuestionList.size() != 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    examQuestionAdapter = new OnlineExamQuestionAdapter(this, examQuestionList, this, this);
                    recyclerView.setAdapter(examQuestionAdapter);
                    // PagerSnapHelper snaps the horizontal list so that one question fills the
                    // view at a time, like a pager.
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(recyclerView);
                    recyclerView.addItemDecoration(
                            new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

                    tvNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // The number strip shares the same list instance as the question pager, so
                    // index i refers to the same question in both.
                    examQNumAdapter = new OnlineExamQNumAdapter(this, examQuestionList, this, this);
                    recyclerQuestionNumber.setAdapter(examQNumAdapter);

                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }

        } else if (serviceName.equals("saveExam")) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getResponse().equalsIgnoreCase("1")) {
                timeFinishDialog("Exam Submitted!!", "You have attempt " + questionHashMap.size() + " question\nExam is submitted successfully.");
            }
        }

    }

    /**
     * Wraps one object in a one-element array: [{"exam_data": {total_question, question_id,
     * question_answer, student_session_id, exam_id}}]. The three arrays are parallel by index.
     * With three questions and only the second answered "B", total_question is ["1","2","3"] and
     * question_answer is ["null","B","null"].
     */
    public JsonArray makeJson() {

        JsonArray jsonArray = new JsonArray();
        JsonObject obj = new JsonObject();
        JsonObject objAssign = new JsonObject();
        obj.add("total_question", makeQuestionNumberArray());
        obj.add("question_id", makeQuestionIdsArray());
        obj.add("question_answer", makeQuestionAnsArray());
        obj.addProperty("student_session_id", prefs.getStudentSessionId());
        obj.addProperty("exam_id", examId);
        objAssign.add("exam_data", obj);
        jsonArray.add(objAssign);
        return jsonArray;

    }

    @Override
    public void onItemClickReply(int position) {

    }

    @Override
    public void onItemClick(int position) {
        // A tap on a number in the strip scrolls the question pager to that question.
        recyclerView.smoothScrollToPosition(position);
    }

    //<-- check question answer is selected of not ...
    @Override
    public void getQuestionPosition(CardView cardView, TextView textView, int position) {

        // Paints the card green with white text only when the position is in
        // positionOfQuestionList. It never resets the colours, so unanswered positions keep
        // whatever the caller set.
        for (int i = 0; i < positionOfQuestionList.size(); i++) {
            if (position == positionOfQuestionList.get(i)) {
                cardView.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_green));
                textView.setTextColor(ContextCompat.getColor(this, R.color.whiteColor));
            }
        }
    }

    public JsonArray makeQuestionAnsArray() throws JsonIOException {

        JsonArray jsonArray = new JsonArray();
        for (int k = 0; k < examQuestionList.size(); k++) {
            // An unanswered index is sent as the literal string "null", not as a JSON null, so the
            // array length always matches the question count.
            if (questionHashMap.get(k) == null) {
                jsonArray.add("null");
            } else {
                jsonArray.add(questionHashMap.get(k));
            }
        }
        return jsonArray;
    }

    public JsonArray makeQuestionIdsArray() throws JsonIOException {

        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < examQuestionList.size(); i++) {
            jsonArray.add(examQuestionList.get(i).getId());
        }
        return jsonArray;
    }

    public JsonArray makeQuestionNumberArray() throws JsonIOException {

        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < examQuestionList.size(); i++) {
            // Numbers are 1-based strings; index 0 becomes "1".
            jsonArray.add(String.valueOf(i + 1));
        }
        return jsonArray;
    }

    //<-- get question radio button position and check list ..
    @Override
    public void getQuestionRadioPosition(CompoundButton compoundButton, int position, String option) {
        // Only checked events are recorded, so an uncheck callback changes nothing. The strip is
        // redrawn on every call so the new colour appears.
        if (compoundButton.isChecked()) {
            positionOfQuestionList.add(position);
            questionHashMap.put(position, option);
        }
        examQNumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {

        int attempt = questionHashMap.size();
        AlertDialog.Builder builder = new AlertDialog.Builder(OnlineExamQuestionActivity.this);
        if (attempt == 0) {
            builder.setMessage("You attempt 0 question");
            builder.setPositiveButton("Go back", (dialog, id) -> {
                        // With no answers, the user can leave without submitting. The task is
                        // cleared and the exam list is started fresh.
                        countDownTimer.cancel();

                Intent in = new Intent(OnlineExamQuestionActivity.this, OnlineExamListActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);

                    })
            ;
        } else {
            builder.setMessage("Do you want to submit exam ?");
            // With answers, "Submit" sends them. Navigation away happens later, through the dialog
            // raised by a successful "saveExam" response.
            builder.setPositiveButton("Submit", (dialog, id) -> {
                submitExamQuestion(makeJson());
                countDownTimer.cancel();

            });
        }

        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * The dialog cannot be cancelled, so "Back" is the only way out. NEW_TASK with CLEAR_TASK
     * discards this activity's task, so the exam cannot be returned to.
     */
    private void timeFinishDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Back", (dialog, which) -> {
                    Intent in = new Intent(OnlineExamQuestionActivity.this, OnlineExamListActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);

                })
                .show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Unless the app's package name equals this literal, coming back after the activity was
        // stopped ends the exam. The timer is stopped, and the answers given so far are submitted,
        // or a dialog is shown if there are none.
        if (!getPackageName().equalsIgnoreCase("com.tech.littleengle")){
            countDownTimer.cancel();
            int attempt = questionHashMap.size();
            if (attempt == 0) {
                timeFinishDialog("Oops!!", "You attempt 0 question.\n Press back button to go back");
            } else {
                submitExamQuestion(makeJson());
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the display on while the exam is visible, so the screen does not sleep mid-exam.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPrev(int position) {
        // The question pager jumps without animation, while the number strip scrolls smoothly to
        // the same index.
        recyclerView.scrollToPosition(position - 1);
        recyclerQuestionNumber.smoothScrollToPosition(position - 1);
    }

    @Override
    public void onNext(int position) {
        recyclerView.scrollToPosition(position + 1);
        recyclerQuestionNumber.smoothScrollToPosition(position + 1);
    }

    @Override
    public void getPosition(int position) {
        Log.i("re==", "getPosition: " + position);
        // The save button is made visible once the last question (index size − 1) is reached.
        // Nothing here hides it again.
        if (position == examQuestionList.size() - 1) {
            btnSaveNExit.setVisibility(View.VISIBLE);
        }
        recyclerQuestionNumber.smoothScrollToPosition(position);

    }
}
