/*
 * Exercises the student's exam, homework, classwork and download screens against a fresh
 * SchoolServer, with preferences written directly instead of signing in. Each screen is opened
 * through open(), which waits until its recyclerviewCommon list has rows or its tvNodata label
 * shows. row() then lays the list out at 1080x1920 and scrolls, so a view holder exists for the
 * position asked. Dialog helpers read Robolectric's latest dialog, and stored() reads the server's
 * private record arrays by reflection, both to check what a screen submitted and to change records
 * before a screen loads them. Downloads are checked through the shadow DownloadManager's queued
 * requests and their destination paths.
 */
package com.tech.individual.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tech.individual.AppServer;
import com.tech.individual.AppTestRunner;
import com.tech.individual.R;
import com.tech.individual.adapter.StudentHomeworkAdapter;
import com.tech.individual.stubserver.SchoolServer;
import com.tech.individual.util.DownloadFile;
import com.tech.individual.util.SharePreferenceClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** Online exam, homework, classwork and the download lists against the stub server, as student 1001 (session 5001). */
@RunWith(AppTestRunner.class)
public class ExamHomeworkJobsTest {

    /**
     * Assigned before each test; stored() reads its private store through this reference.
     */
    private SchoolServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Stores the student account with the ids the exam and homework records are looked up by: user
     * 102, child 1001, session 5001.
     */
    @Before
    public void signedInStudent() throws Exception {
        server = AppServer.start();
        SharePreferenceClass prefs = new SharePreferenceClass(app);
        prefs.setUserId(102);
        prefs.setIsStudentLogin(true);
        prefs.setChildId("1001");
        prefs.setStudentSessionId("5001");
        // Storage permissions are granted up front, so no permission request is involved when the
        // screens download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * && binds tighter than ||, so the wait ends when the adapter is set and not empty, or when
     * the empty label shows. Every screen opened this way must have both views, or the lambda
     * throws on a null view.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerviewCommon);
        TextView none = a.findViewById(R.id.tvNodata);
        AppServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 || none.getVisibility() == View.VISIBLE);
        return a;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /**
     * Exact specs make the list as large as a 1080x1920 screen. Scrolling and then idling binds
     * the holder for the position; a position the list never binds returns a null holder and this
     * throws.
     */
    private static View row(Activity a, int list, int position) {
        RecyclerView r = a.findViewById(list);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        r.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity a, int position) {
        return row(a, R.id.recyclerviewCommon, position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The cast fails when the latest dialog is not an AppCompat AlertDialog, such as the loading
     * progress dialog.
     */
    private static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** The latest alert's title, or null while the latest dialog is another one (the "Loading!" progress). */
    private static String title() {
        // Looks the AppCompat alert title up by id; a dialog without that view gives null instead
        // of throwing.
        TextView t = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        return t == null ? null : t.getText().toString();
    }

    /**
     * Clicks and then idles the looper, so work the button's handler posts has run before the next
     * check.
     */
    private static void press(int button) {
        alert().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's stored records (its data is not exposed otherwise). */
    private JsonArray stored(String key) {
        // Reflection errors are rethrown unchecked, so stored() can be called inside
        // AppServer.waitFor lambdas that declare no exceptions.
        try {
            Field db = SchoolServer.class.getDeclaredField("db");
            db.setAccessible(true);
            return ((JsonObject) db.get(server)).getAsJsonArray(key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The newest queued request, found by count minus one; null when nothing was queued, which
     * existingFileOpens asserts.
     */
    private static DownloadManager.Request lastDownload() {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        int n = shadowOf(dm).getRequestCount();
        return n == 0 ? null : shadowOf(dm).getRequest(n - 1);
    }

    /**
     * Keeps only what follows "/Download/", 10 characters long. For example
     * ".../Download/AppName/Homework/x.pdf" gives "AppName/Homework/x.pdf".
     */
    private static String destination(DownloadManager.Request r) {
        String path = shadowOf(r).getDestination().getPath();
        return path.substring(path.indexOf("/Download/") + 10);
    }

    /**
     * The extras the question and report screens read; the time is a "hh:mm:ss" string and may be
     * null.
     */
    private static Intent exam(String id, String name, String time) {
        return new Intent().putExtra("examId", id).putExtra("examName", name).putExtra("examTime", time);
    }

    // The list counts attempts from stored submissions; Start Exam opens the instructions sheet.
    @Test
    public void examListAndInstructions() {
        // Remaining attempts are counted from the submissions the server has stored.
        OnlineExamListActivity list = open(OnlineExamListActivity.class);
        View algebra = row(list, 0), science = row(list, 1);
        assertEquals("Algebra Quiz", text(algebra, R.id.txtExamName));
        // The first exam has 2 attempts left and offers Start Exam; the second has 1 left and
        // offers View Result.
        assertTrue(text(algebra, R.id.txtRemainingAttempt).endsWith(" 2"));
        assertEquals("Start Exam", text(algebra, R.id.txtStartExam));
        assertTrue(text(science, R.id.txtRemainingAttempt).endsWith(" 1"));
        assertEquals("View Result", text(science, R.id.txtStartExam));

        // Start Exam starts no activity; it puts an instruction sheet in the list's container,
        // which idling the looper commits.
        algebra.findViewById(R.id.txtStartExam).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = list.findViewById(R.id.container);
        assertTrue(text(sheet, R.id.txtInstruction).contains("There are total 3 questions"));
        assertTrue(text(sheet, R.id.txtDescription).contains("Two marks a question."));
        // The sheet's Next starts the question screen with the exam's id and its "00:30:00" time.
        sheet.findViewById(R.id.txtNext).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OnlineExamQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("examId"));
        assertEquals("00:30:00", next.getStringExtra("examTime"));

        // The second exam's button starts a screen carrying examId "2".
        science.findViewById(R.id.txtStartExam).performClick();
        assertEquals("2", shadowOf(list).getNextStartedActivity().getStringExtra("examId"));
    }

    // Answering turns the number green, next/prev page, Submit stores the answers and leads back to the list.
    @Test
    public void takeExamAndSubmit() throws Exception {
        // The xxhdpi qualifier is set before the screen is built, so the WebView font check below
        // runs at high density.
        RuntimeEnvironment.setQualifiers("+xxhdpi"); // the question's text keeps its size in CSS pixels
        OnlineExamQuestionActivity q = open(OnlineExamQuestionActivity.class, exam("1", "Algebra Quiz", "00:30:00"));
        // After 5 simulated seconds the 30-minute timer reads 29:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(q, R.id.txtCountTimer).startsWith("29:5"));
        View first = row(q, 0);
        assertTrue(text(first, R.id.txtQuestion).startsWith("Q1. Solve for x"));
        // The option E row is hidden for the first question.
        assertEquals(View.GONE, first.findViewById(R.id.linearOptE).getVisibility());
        // Choosing option B turns question 1's number green with white text in the number strip.
        first.findViewById(R.id.linearOptB).performClick();
        View number = row(q, R.id.recyclerQuestionNumber, 0);
        assertEquals(R.drawable.circle_green, shadowOf(number.getBackground()).getCreatedFromResId());
        assertEquals(app.getColor(R.color.whiteColor), ((TextView) number.findViewById(R.id.txtQuestionNumber)).getCurrentTextColor());

        // The next arrow moves to the second question, which is drawn in WebViews.
        first.findViewById(R.id.img_next).performClick();
        View second = row(q, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.mathQuestion).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.mathOptB).getVisibility());
        // The WebView's default font size is 14 even at xxhdpi.
        assertEquals(14, ((WebView) second.findViewById(R.id.mathQuestion)).getSettings().getDefaultFontSize());
        second.findViewById(R.id.radioOpt_c).performClick();
        // C and then B: the last choice wins, as the JSON's second "opt_b" shows.
        second.findViewById(R.id.radioOpt_b).performClick();
        // Binding the third question, the last page, shows the save-and-exit button.
        row(q, 2);
        assertEquals(View.VISIBLE, q.findViewById(R.id.btnSaveNExit).getVisibility());

        // makeJson holds parallel arrays per question; the unanswered third is the string "null",
        // not JSON null.
        assertEquals("[{\"exam_data\":{\"total_question\":[\"1\",\"2\",\"3\"],\"question_id\":[\"11\",\"12\",\"13\"],"
                + "\"question_answer\":[\"opt_b\",\"opt_b\",\"null\"],\"student_session_id\":\"5001\",\"exam_id\":\"1\"}}]", q.makeJson().toString());
        q.findViewById(R.id.btnSaveNExit).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        AppServer.waitFor(() -> "Exam Submitted!!".equals(title()));
        // Index 1, because the server already holds one submission for this exam; this second one
        // drops the remaining attempts from 2 to 1.
        JsonObject answers = stored("exam_submissions").get(1).getAsJsonObject().getAsJsonObject("answers");
        assertEquals("{\"11\":\"opt_b\",\"12\":\"opt_b\",\"13\":\"null\"}", answers.toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // 31 minutes passes the 30-minute limit, so the test checks that time running out has no
        // effect after a submission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31)); // submitted: the timer no longer runs out
        assertEquals("Exam Submitted!!", title());
        Intent back = shadowOf(q).getNextStartedActivity();
        assertEquals(OnlineExamListActivity.class.getName(), back.getComponent().getClassName());
        // The list is restarted with CLEAR_TASK among the flags.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        OnlineExamListActivity list = open(OnlineExamListActivity.class);
        assertTrue(text(row(list, 0), R.id.txtRemainingAttempt).endsWith(" 1"));
    }

    // Back asks first (nothing answered: go back unsaved; answered: submit); time over submits what was answered.
    @Test
    public void examBackAndTimeOver() throws Exception {
        OnlineExamQuestionActivity q = open(OnlineExamQuestionActivity.class, exam("1", "Algebra Quiz", "00:30:00"));
        // Back with nothing answered reports 0 attempted; the negative button is pressed here.
        q.onBackPressed();
        assertEquals("You attempt 0 question", message(alert()));
        press(DialogInterface.BUTTON_NEGATIVE);
        row(q, 0).findViewById(R.id.radioOpt_d).performClick();
        // Once an answer exists, back offers to submit, and confirming it stores a second
        // submission.
        q.onBackPressed();
        assertEquals("Do you want to submit exam ?", message(alert()));
        press(DialogInterface.BUTTON_POSITIVE);
        AppServer.waitFor(() -> stored("exam_submissions").size() == 2);

        // Time over while offline: the answers cannot be sent, and the dialog does not say they were.
        q = open(OnlineExamQuestionActivity.class, exam("1", "Algebra Quiz", "00:30:00"));
        row(q, 0).findViewById(R.id.radioOpt_a).performClick();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored after the offline case.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // 31 minutes passes the limit while offline, so the answers are not sent and the dialog
        // only reports the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("You have attempted 1 questions.", message(alert()));
        shadowOf(cm).setActiveNetworkInfo(online);

        q = open(OnlineExamQuestionActivity.class, exam("1", "Algebra Quiz", "00:30:00"));
        row(q, 0).findViewById(R.id.radioOpt_a).performClick();
        // Time running out while online submits on its own, bringing the stored submissions to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        AppServer.waitFor(() -> "Exam Submitted!!".equals(title()));
        assertEquals(3, stored("exam_submissions").size());

        // Both attempts used: the list refuses a third.
        OnlineExamListActivity list = open(OnlineExamListActivity.class);
        View algebra = row(list, 0);
        // With 0 attempts left, Start Exam starts nothing and adds no sheet fragment.
        assertTrue(text(algebra, R.id.txtRemainingAttempt).endsWith(" 0"));
        algebra.findViewById(R.id.txtStartExam).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNull(list.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    // The report scores the stored answers against the correct options (right, wrong, "null" not attempted).
    @Test
    public void examReport() {
        // The report for exam 2, opened with no time extra.
        OnlineExamReportActivity r = open(OnlineExamReportActivity.class, exam("2", "Science Quiz: Light", null));
        assertEquals("CORRECT ANSWER : 1", text(r, R.id.txtCorrectAns));
        assertEquals("WRONG ANSWER : 1", text(r, R.id.txtWrongAns));
        assertEquals("NOT ATTEMPTED : 1", text(r, R.id.txtNotAttempted));
        // One right of three questions: 1 * 100 / 3 = 33.3, shown as 33.
        assertEquals("SCORE (%): 33", text(r, R.id.txtScore));
        View second = row(r, 1);
        assertEquals("Subject: Science", text(second, R.id.txtSubjectName));
        assertTrue(text(second, R.id.txtSelectOption).contains("real and inverted"));
        assertTrue(text(second, R.id.txtCorrectOption).contains("virtual and erect"));
        View third = row(r, 2);
        // The stored "null" answer is shown as Not Attempted, next to the correct option.
        assertEquals("Not Attempted", text(third, R.id.txtSelectOption));
        assertTrue(text(third, R.id.txtCorrectOption).contains("reflection"));

        // Opened without an exam: the default title, and no report.
        r = open(OnlineExamReportActivity.class);
        assertEquals("Exam Report", r.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, r.findViewById(R.id.tvNodata).getVisibility());
    }

    // Homework rows with status and reply; description dialog; document and reply downloads.
    @Test
    public void homeworkList() throws Exception {
        StudentHomeworkActivity hw = open(StudentHomeworkActivity.class);
        View maths = row(hw, 0), science = row(hw, 1);
        assertEquals("Mathematics", text(maths, R.id.tvSubject));
        assertEquals("Evaluated", text(maths, R.id.tvStatus));
        // The evaluation date is shown as dd-MM-yyyy.
        assertEquals("06-12-2026", text(maths, R.id.tvEvaluationDate));
        // Only the evaluated row shows the reply section; the pending row hides it.
        assertEquals(View.VISIBLE, maths.findViewById(R.id.linearEvaluationReply).getVisibility());
        assertEquals("Pending", text(science, R.id.tvStatus));
        assertEquals(View.GONE, science.findViewById(R.id.linearEvaluationReply).getVisibility());

        // The description dialog is titled with the row's subject.
        science.findViewById(R.id.txtViewDescription).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Science", text(d.findViewById(android.R.id.content), R.id.txtTitle));
        assertTrue(text(d.findViewById(android.R.id.content), R.id.txtDescription).contains("human eye"));

        science.findViewById(R.id.txtDownload).performClick();
        DownloadManager.Request req = lastDownload();
        // The request URL is the server's base URL followed by the file's path.
        assertEquals(server.baseUrl() + "files/homework/human-eye.docx", shadowOf(req).getUri().toString());
        assertEquals(app.getString(R.string.app_name) + "/Homework/hw_2_Science_human-eye.docx", destination(req));

        maths.findViewById(R.id.imgDownloadReply).performClick();
        assertEquals(app.getString(R.string.app_name) + "/Homework/hw_reply_1_Mathemat_algebra-exercise-4-2-checked.pdf", destination(lastDownload()));
    }

    // The filter matches subject or submission date, past a row with neither; a reload, filtered or not, shows the new list.
    @Test
    public void homeworkFilter() throws Exception {
        // The first subject loses its name and the first homework its submit_date, giving a row
        // with neither field the filter matches on.
        stored("subjects").get(0).getAsJsonObject().remove("name");
        stored("homework").get(0).getAsJsonObject().remove("submit_date");
        // The controller is kept so the test can drive the lifecycle and make the list reload.
        ActivityController<StudentHomeworkActivity> c = Robolectric.buildActivity(StudentHomeworkActivity.class).setup();
        StudentHomeworkActivity hw = c.get();
        RecyclerView list = hw.findViewById(R.id.recyclerviewCommon);
        AppServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Filter filter = ((StudentHomeworkAdapter) list.getAdapter()).getFilter();
        // The filter's worker-thread part (Robolectric runs filters on the calling thread) leaves the shown rows alone.
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, "scien"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The full filter publishes its result; "scien" matches only the Science row.
        filter.filter("scien");
        assertEquals("Science", text(row(hw, 0), R.id.tvSubject));
        assertEquals(1, list.getAdapter().getItemCount());
        for (int reload = 0; reload < 2; reload++) {
            // Each pass restarts the activity, which reloads the list. The first pass starts
            // filtered and the second unfiltered; both must show the full new list.
            c.pause().stop().restart().start().resume();
            AppServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the progress dialog, until the reply
            list.scrollToPosition(0);
            // A row with no subject name shows "--".
            assertEquals("--", text(row(hw, 0), R.id.tvSubject).trim());
            assertEquals("Science", text(row(hw, 1), R.id.tvSubject));
        }
    }

    // Another class's homework and an empty remark are refused; a remark with a file is stored and the list, on return, shows it submitted.
    @Test
    public void uploadHomework() throws Exception {
        // Homework 3 belongs to another class, so the server refuses it with a toast and the
        // screen stays open.
        Intent i = new Intent().putExtra("homeworkId", "3").putExtra("subjectName", "EVS");
        StudentUploadHomework up = Robolectric.buildActivity(StudentUploadHomework.class, i).setup().get();
        ((EditText) up.findViewById(R.id.edtRemark)).setText("Leaves");
        up.findViewById(R.id.txtUploadHomework).performClick();
        AppServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This homework is not for this student", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());

        ActivityController<StudentHomeworkActivity> list = Robolectric.buildActivity(StudentHomeworkActivity.class).setup();
        StudentHomeworkActivity hw = list.get();
        AppServer.waitFor(() -> ((RecyclerView) hw.findViewById(R.id.recyclerviewCommon)).getAdapter() != null);
        // Submit on the second row starts the upload screen for homework 2; it is built from that
        // started intent.
        row(hw, 1).findViewById(R.id.txtSubmitHomework).performClick();
        up = Robolectric.buildActivity(StudentUploadHomework.class, shadowOf(hw).getNextStartedActivity()).setup().get();
        // The list is paused and stopped, as when the upload screen covers it.
        list.pause().stop();
        // An empty remark stops the upload with the required-field error.
        up.findViewById(R.id.txtUploadHomework).performClick();
        assertEquals(util.Constant.REQUIRED_FIELD, ((EditText) up.findViewById(R.id.edtRemark)).getError().toString());

        // A three-byte file in the cache directory is enough to stand as the chosen picture.
        File file = new File(app.getCacheDir(), "eye.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        up.findViewById(R.id.txtUploadPicture).performClick();
        // The picture button starts a chooser for a result; the test hands back the file's URI as
        // the pick.
        Intent pick = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("eye.jpg", text(up, R.id.txtNoFile));
        ((EditText) up.findViewById(R.id.edtRemark)).setText("Diagram attached");
        up.findViewById(R.id.txtUploadHomework).performClick();
        AppServer.waitFor(up::isFinishing);
        assertEquals("Homework submitted", ShadowToast.getTextOfLatestToast());
        // Index 2, after the two stored submissions, holds the new remark for homework 2 and a
        // file path ending in the chosen name.
        JsonObject sub = stored("homework_submissions").get(2).getAsJsonObject();
        assertEquals("Diagram attached", sub.get("remark").getAsString());
        assertEquals("2", sub.get("homework_id").getAsString());
        assertTrue(sub.get("file").getAsString().endsWith("eye.jpg"));

        stored("homework_submissions").get(0).getAsJsonObject().remove("reply"); // and the maths reply is withdrawn
        list.restart().start().resume(); // back on the list, which reloads in onRestart
        // On return, row 2 shows Submitted, and with its reply withdrawn the first row hides the
        // reply section.
        AppServer.waitFor(() -> "Submitted".equals(text(row(hw, 1), R.id.tvStatus)));
        assertEquals(View.GONE, row(hw, 0).findViewById(R.id.linearEvaluationReply).getVisibility());
    }

    // Classwork rows with their date heading, description and document download.
    @Test
    public void classworkList() {
        StudentClassWorkActivity cw = open(StudentClassWorkActivity.class);
        View maths = row(cw, 0);
        assertEquals("Classwork Date", text(maths, R.id.txtDateHeading));
        assertEquals("15-12-2026", text(maths, R.id.tvhomeworkDate));
        assertEquals("Completed", text(maths, R.id.tvStatus));
        maths.findViewById(R.id.txtDownload).performClick();
        // Classwork files go to the Classwork folder with a cw_ prefix, the subject again cut to 8
        // characters.
        assertEquals(app.getString(R.string.app_name) + "/Classwork/cw_1_Mathemat_algebra-examples.pdf", destination(lastDownload()));
    }

    // Each download list shows the student's records, its note, and downloads through DownloadManager.
    @Test
    public void downloadLists() {
        // Each entry is a screen, its single row's title and the expected file name before spaces
        // are replaced.
        Object[][] screens = {{StudyMaterialActivity.class, "School handbook", "sm_1_School h_school-handbook.pdf"},
                {SyllabusActivity.class, "Class 8 syllabus 2026-27", "syl_2_Class 8 _class-8-syllabus.pdf"},
                {AssignmentActivity.class, "Science project: Light", "ass_4_Science _periscope-project.docx"},
                {OtherDownloadActivity.class, "Holiday list 2026-27", "od_6_Holiday _holiday-list.pdf"}};
        for (Object[] s : screens) {
            Activity a = open((Class<? extends Activity>) s[0]);
            RecyclerView list = a.findViewById(R.id.recyclerviewCommon);
            assertEquals(1, list.getAdapter().getItemCount());
            View r = row(a, 0);
            assertEquals(s[1], text(r, R.id.tvSubject));
            r.findViewById(R.id.txtViewDescription).performClick();
            assertEquals(s[1], text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.txtTitle));
            r.findViewById(R.id.txtDownload).performClick();
            assertTrue(shadowOf(lastDownload()).getUri().toString().startsWith(server.baseUrl() + "files/downloads/"));
            // Download lists share the Download_Material folder, and spaces in the name become
            // underscores. For example "od_6_Holiday _holiday-list.pdf" becomes
            // "od_6_Holiday__holiday-list.pdf".
            assertEquals(app.getString(R.string.app_name) + "/Download_Material/" + ((String) s[2]).replace(" ", "_"), destination(lastDownload()));
        }
    }

    // A file already downloaded is offered to open, without downloading again.
    @Test
    public void existingFileOpens() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // Download lies in it, as on a device
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // A file is placed where the handbook download would be written, before the screen opens.
        File saved = new File(downloads, app.getString(R.string.app_name) + "/Download_Material/sm_1_School_h_school-handbook.pdf");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[]{1});
        Activity a = open(StudyMaterialActivity.class);
        row(a, 0).findViewById(R.id.txtDownload).performClick();
        // The existing file is found, so nothing is queued and the "Downloaded!  " dialog, with
        // its two trailing spaces, is shown instead.
        assertNull(lastDownload());
        assertEquals("Downloaded!  ", title());
        // The negative button opens the file through a content URI instead of a file path.
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.tech.individual.provider/external_files/Download/School/Download_Material/sm_1_School_h_school-handbook.pdf", view.getDataString());

        // A fresh download first removes the old file; only its own finished download is offered to open.
        for (int status : new int[]{DownloadManager.STATUS_FAILED, DownloadManager.STATUS_SUCCESSFUL}) {
            // Calling DownloadFile directly first deletes the old file, which the next line
            // checks, and then queues a request.
            new DownloadFile(server.baseUrl() + "files/downloads/school-handbook.pdf", a, "Download Material/sm_1_School h_school-handbook", false);
            assertFalse(saved.exists());
            // The shadow request's status decides what the completion receiver finds for it.
            shadowOf(lastDownload()).setStatus(status);
            // Broadcasts a completion for another id (one higher) first, which must be ignored,
            // then for this request's own id.
            for (long id : new long[]{shadowOf(lastDownload()).getId() + 1, shadowOf(lastDownload()).getId()}) {
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only a successful finish offers the opening dialog; after the failed one the latest
            // dialog has no alert title.
            assertEquals(status == DownloadManager.STATUS_SUCCESSFUL ? "Downloaded!  " : null, title());
            // The file is written again, so the next round's deletion check has something to
            // delete.
            Files.write(saved.toPath(), new byte[]{1});
        }
        // The failed round left the failure toast.
        assertEquals("Downloading Failed...", ShadowToast.getTextOfLatestToast());
    }

    // A video link opens; one without http is refused.
    @Test
    public void videoList() {
        VideoMaterialActivity v = open(VideoMaterialActivity.class);
        View first = row(v, 0);
        // The first row has a link starting with http, so its video button shows and opens it with
        // ACTION_VIEW.
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtSeeVideo).getVisibility());
        first.findViewById(R.id.txtSeeVideo).performClick();
        Intent open = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.youtube.com/watch?v=mbc3_e5lWw0", open.getDataString());
        // The third row's link lacks http, so nothing starts and a toast refuses it.
        row(v, 2).findViewById(R.id.txtSeeVideo).performClick();
        assertNull(shadowOf(v).getNextStartedActivity());
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast());

        // A video row's holder bound to a file that is no video shows no video link.
        StudyMaterialActivity sm = open(StudyMaterialActivity.class);
        RecyclerView.Adapter files = ((RecyclerView) sm.findViewById(R.id.recyclerviewCommon)).getAdapter();
        // Binding the study-material adapter to a video row's holder hides that row's video link.
        files.onBindViewHolder(((RecyclerView) v.findViewById(R.id.recyclerviewCommon)).getChildViewHolder(first), 0);
        assertEquals(View.GONE, first.findViewById(R.id.txtSeeVideo).getVisibility());
    }
}
