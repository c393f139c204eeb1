/*
 * Drives the attendance, timetable, exam, report card, subject, PTM and online video screens under
 * AppTestRunner against the stub server, with each test building a real activity and reading what
 * it shows. The setup starts the server and writes the signed-in child's ids into preferences; the
 * screens read those ids when they build their requests. AppServer.waitFor is used each time a
 * list has to arrive before it is read. Rows are read by binding the adapter's holders directly,
 * so rows off screen count too. The attendance grid is also checked against the server's own
 * answer, which post fetches apart from the app.
 */
package com.tech.individual.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tech.individual.AppServer;
import com.tech.individual.AppTestRunner;
import com.tech.individual.R;
import com.tech.individual.util.SharePreferenceClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Attendance, timetables, exams, report card, subjects, PTM and online videos against the stub server. */
@RunWith(AppTestRunner.class)
public class AcademicsJobsTest {

    /** Attendance types in the order of the day colours below; "" and Late have no colour. */
    private static final List<String> TYPES = Arrays.asList("", "Present", "Absent", "Half Day", "On leave", "Holiday");
    /**
     * CIRCLES[i] is the colour for TYPES[i + 1], since TYPES starts with "" for an unmarked day:
     * Present green, Absent red, Half Day pink, On leave orange, Holiday black; colour() adds the
     * one back so its result is a TYPES index.
     */
    private static final int[] CIRCLES = {R.drawable.circle_green, R.drawable.circle_red, R.drawable.circle_pink, R.drawable.circle_orange, R.drawable.circle_black};
    /**
     * The Robolectric application of the running test; preferences, system services, drawables and
     * colours are all read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by signIn before every test; post and the expected download URLs append paths straight
     * onto it, so it carries its own trailing separator.
     */
    private String base;

    /**
     * Starts the stub server and stores the child the screens ask about, as a sign-in would leave
     * it. Child 1001 is the id that checkGrid posts, and class 8 with section 3 picks the
     * timetable the tests expect.
     */
    @Before
    public void signIn() throws Exception {
        base = AppServer.start().baseUrl();
        // The parent's first child.
        SharePreferenceClass prefs = new SharePreferenceClass(app);
        prefs.setUserId(101);
        prefs.setChildId("1001");
        prefs.setStudentSessionId("5001");
        prefs.setClassId("8");
        prefs.setSectionId("3");
    }

    @Test
    public void attendanceTabShowsTheMonthGridAndItsTotals() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_calender);
        View tab = fragment(main).getView();
        RecyclerView grid = tab.findViewById(R.id.recyclerviewCommon);
        TextView present = tab.findViewById(R.id.tvTotalPresent);
        // All three conditions are needed: an adapter alone may be the first empty grid, and year
        // position 0 is the placeholder that the check button rejects with "Please Select year".
        AppServer.waitFor(() -> grid.getAdapter() != null && present.getText().length() > 0
                && ((Spinner) tab.findViewById(R.id.spinner_year)).getSelectedItemPosition() > 0);
        YearMonth now = YearMonth.now();
        // Month spinner positions equal month numbers (January at 1), because position 0 is the
        // "Please select Month" placeholder; the same mapping is used by setSelection below.
        assertEquals(now.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH), ((Spinner) tab.findViewById(R.id.spinner_month)).getSelectedItem());
        assertEquals(now.getYear() + "", ((Spinner) tab.findViewById(R.id.spinner_year)).getSelectedItem());
        checkGridAndTotals(tab, grid, now);
    }

    @Test
    public void checkLoadsTheChosenMonthOrAsksForAChoice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_calender);
        View tab = fragment(main).getView();
        RecyclerView grid = tab.findViewById(R.id.recyclerviewCommon);
        Spinner month = tab.findViewById(R.id.spinner_month), year = tab.findViewById(R.id.spinner_year);
        AppServer.waitFor(() -> grid.getAdapter() != null && year.getSelectedItemPosition() > 0 && month.getSelectedItemPosition() > 0);
        // Without this, a late answer to the first load could replace the grid's adapter after
        // `before` is taken below, and the wait for a new adapter would pass on the wrong month.
        settle();

        month.setSelection(0);
        tab.findViewById(R.id.btnCheck).performClick();
        assertEquals("Please select Month", ShadowToast.getTextOfLatestToast());
        // Two months back is a month the screen has not loaded yet; its year is taken from the
        // YearMonth, so in February 2026 the choice is December 2025.
        YearMonth earlier = YearMonth.now().minusMonths(2);
        month.setSelection(earlier.getMonthValue());
        year.setSelection(0);
        tab.findViewById(R.id.btnCheck).performClick();
        assertEquals("Please Select year", ShadowToast.getTextOfLatestToast());

        // Looks the year up by its text instead of counting positions, so the test does not depend
        // on which years the spinner lists.
        year.setSelection(((android.widget.ArrayAdapter<String>) year.getAdapter()).getPosition(earlier.getYear() + ""));
        RecyclerView.Adapter<?> before = grid.getAdapter();
        TextView halfDay = tab.findViewById(R.id.tvHalfday);
        tab.findViewById(R.id.btnCheck).performClick();
        // The half-day total must also move off "0", so this relies on the stub month having at
        // least one half day; without one the wait fails even when the grid loaded.
        AppServer.waitFor(() -> grid.getAdapter() != before && !halfDay.getText().toString().equals("0"));
        checkGridAndTotals(tab, grid, earlier);

        // Offline, the lists never load; check still asks for a month.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the screen starts with no month or year selected, so the first
        // validation, on the month, answers the click.
        CalendarActivity offline = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        offline.findViewById(R.id.btnCheck).performClick();
        assertEquals("Please select Month", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void absenceNotificationOpensTheAttendanceScreen() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(app, SplashScreenActivity.class).putExtra("action", "absent_attendance")).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class, next).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerviewCommon);
        TextView present = screen.findViewById(R.id.tvTotalPresent);
        AppServer.waitFor(() -> grid.getAdapter() != null && present.getText().length() > 0);
        assertEquals("Attendance", screen.getSupportActionBar().getTitle());
        // The standalone screen has no fragment view, so its content root is passed for the totals
        // lookup in checkGridAndTotals.
        checkGridAndTotals(screen.findViewById(android.R.id.content), grid, YearMonth.now());
    }

    /** Day 1 sits under its weekday whether the month starts on a Sunday (first column) or a Saturday (last). */
    @Test
    public void monthGridPlacesDayOneUnderItsWeekday() throws Exception {
        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerviewCommon);
        Spinner month = screen.findViewById(R.id.spinner_month);
        AppServer.waitFor(() -> grid.getAdapter() != null && month.getSelectedItemPosition() > 0
                && ((Spinner) screen.findViewById(R.id.spinner_year)).getSelectedItemPosition() > 0);
        settle();
        for (DayOfWeek first : new DayOfWeek[]{DayOfWeek.SUNDAY, DayOfWeek.SATURDAY}) {
            // Searches forward from January of this year for the first month that starts on the
            // wanted weekday; the search may run into next year.
            YearMonth ym = YearMonth.of(YearMonth.now().getYear(), 1);
            while (ym.atDay(1).getDayOfWeek() != first) ym = ym.plusMonths(1);
            month.setSelection(ym.getMonthValue());
            RecyclerView.Adapter<?> before = grid.getAdapter();
            screen.findViewById(R.id.btnCheck).performClick();
            AppServer.waitFor(() -> grid.getAdapter() != before);
            checkGrid(grid, ym);
            // Day 1's cell index is 7 + weekday % 7 (see checkGrid): Sunday is 7 % 7 = 0, giving
            // 7, the first column after the header row; Saturday gives 7 + 6 = 13, the last
            // column.
            assertEquals("1", text(grid, first == DayOfWeek.SUNDAY ? 7 : 13, R.id.tvNumber));
        }
    }

    @Test
    public void classTimetableHasATabADayWithTodaysChosen() throws Exception {
        ActivityController<ClassTimeTableActivity> controller = Robolectric.buildActivity(ClassTimeTableActivity.class).setup();
        ClassTimeTableActivity screen = controller.get();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Seven tabs, one for each weekday from Monday; page 0 is Monday, 2 Wednesday and 6
        // Sunday.
        AppServer.waitFor(() -> tabs.getTabCount() == 7);
        // Compared in the default locale because that is the locale the screen writes its tab
        // names in.
        String today = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
        assertEquals(today, tabs.getTabAt(pager.getCurrentItem()).getText());
        // Monday holds four periods of class 8, section 3; Wednesday's free period is left out; Sunday has none.
        pager.setCurrentItem(0);
        assertEquals(Arrays.asList("Mathematics", "Science", "English", "Computer Lab"), texts(page(screen, pager), R.id.tvSubject));
        assertEquals("08:00 - 08:45", text(page(screen, pager), 0, R.id.tvPeriod));
        assertEquals("Anita Verma", text(page(screen, pager), 0, R.id.tvTeacherName));
        pager.setCurrentItem(2);
        assertEquals(Arrays.asList("English", "Computer Lab", "Mathematics"), texts(page(screen, pager), R.id.tvSubject));
        pager.setCurrentItem(6);
        assertEquals("Sunday", tabs.getTabAt(6).getText());
        assertEquals("Not Scheduled", ((TextView) pageView(screen, pager).findViewById(R.id.tvNodata)).getText().toString());

        // After rotation the pager shows the days the system recreated.
        ClassTimeTableActivity rotated = controller.recreate().get();
        TabLayout rotatedTabs = rotated.findViewById(R.id.tabLayout);
        ViewPager rotatedPager = rotated.findViewById(R.id.viewPager);
        AppServer.waitFor(() -> rotatedTabs.getTabCount() == 7);
        rotatedPager.setCurrentItem(0);
        assertEquals(Arrays.asList("Mathematics", "Science", "English", "Computer Lab"), texts(page(rotated, rotatedPager), R.id.tvSubject));
    }

    @Test
    public void onlineClassPeriodLinkOpens() throws Exception {
        OnlineClassTimeTableActivity screen = Robolectric.buildActivity(OnlineClassTimeTableActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        AppServer.waitFor(() -> tabs.getTabCount() == 7);
        pager.setCurrentItem(1);
        assertEquals("No Class Schedule", ((TextView) pageView(screen, pager).findViewById(R.id.tvNodata)).getText().toString());
        pager.setCurrentItem(0);
        RecyclerView list = page(screen, pager);
        assertEquals(Arrays.asList("Mathematics", "Science"), texts(list, R.id.tvSubject));
        assertEquals("16:00 - 16:40", text(list, 0, R.id.tvPeriod));
        row(list, 0).findViewById(R.id.txtJoin).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The join link points at the stub server, so fetching it and getting 200 shows that the
        // link the screen opens is the one the server sent.
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(open.getDataString()).build()).execute().code());
    }

    @Test
    public void examListOpensTheScheduleWithItsNote() throws Exception {
        ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerviewCommon);
        AppServer.waitFor(() -> rows.getAdapter() != null);
        assertEquals(Arrays.asList("Unit Test 1", "Half Yearly Examination"), texts(rows, R.id.tvExamName));
        row(rows, 0).findViewById(R.id.linearExamSched).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Only the exam id is checked here; the whole intent, note included, is handed on to build
        // the detail screen.
        assertEquals("1", next.getStringExtra("exam_id"));

        ExamScheduleDetailActivity detail = Robolectric.buildActivity(ExamScheduleDetailActivity.class, next).setup().get();
        RecyclerView papers = detail.findViewById(R.id.recyclerviewCommon);
        AppServer.waitFor(() -> papers.getAdapter() != null);
        assertEquals(Arrays.asList("Mathematics", "Science"), texts(papers, R.id.tvExamName));
        assertEquals("07-07-2026", text(papers, 0, R.id.tvExamDate));
        assertEquals("09:00 AM To 10:00 AM", text(papers, 0, R.id.tvExamTime));
        assertEquals("101", text(papers, 0, R.id.tvRoomNo));
        assertEquals("25", text(papers, 0, R.id.tvFullMarks));
        assertEquals("9", text(papers, 0, R.id.tvExamPassMarks));
        shadowOf(detail).clickMenuItem(R.id.mybutton);
        // The note sheet is shown through a fragment transaction, so the main looper must run
        // before it can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chapters 1 to 3.", sheetText(detail, R.id.txt_note));

        ExamScheduleDetailActivity noNote = Robolectric.buildActivity(ExamScheduleDetailActivity.class,
                new Intent(app, ExamScheduleDetailActivity.class).putExtra("exam_id", "2").putExtra("exam_note", "")).setup().get();
        shadowOf(noNote).clickMenuItem(R.id.mybutton);
        assertEquals("No Description Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportCardShowsEachExamAndItsResults() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_report_card);
        RecyclerView cards = fragment(main).getView().findViewById(R.id.recyclerviewCommon);
        AppServer.waitFor(() -> cards.getAdapter() != null);
        // Unit Test 1: 21 + 18 of 25 + 25; Half Yearly: 84 + 76 + 88 of 300
        assertEquals(Arrays.asList("Unit Test 1", "Half Yearly Examination"), texts(cards, R.id.tvExam));
        // Percentages are total over full marks: 39/50 = 78.00 and 248/300 = 82.666…, rounded to
        // 82.67.
        assertEquals(Arrays.asList("39/50", "248/300"), texts(cards, R.id.tvGrandTotal));
        assertEquals(Arrays.asList("78.00", "82.67"), texts(cards, R.id.tvPercantage));
        assertEquals(Arrays.asList("B1", "A2"), texts(cards, R.id.tvGrad));
        // Opening row 1's results shows the Half Yearly marks in a bottom sheet; idling lets its
        // transaction commit.
        row(cards, 1).findViewById(R.id.btnShowResult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = sheet(main).findViewById(R.id.rv_child);
        assertEquals(Arrays.asList("Mathematics", "Science", "English"), texts(results, R.id.tvSubject));
        assertEquals(Arrays.asList("84", "76", "88"), texts(results, R.id.tvObtainMarks));
        assertEquals("100", text(results, 0, R.id.tvFullMarks));

        // The open sheet keeps its results through rotation.
        MainActivity rotated = controller.recreate().get();
        // After recreate the restored sheet fragment is shown again once the looper runs; its
        // marks must survive without a second click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("84", "76", "88"), texts(sheet(rotated).findViewById(R.id.rv_child), R.id.tvObtainMarks));
    }

    @Test
    public void subjectsListTeachersAndTheirContacts() throws Exception {
        SubjectActivity screen = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerviewCommon);
        AppServer.waitFor(() -> rows.getAdapter() != null);
        assertEquals(Arrays.asList("Mathematics", "Science", "English", "Computer Lab"), texts(rows, R.id.tvSubject));
        assertEquals("Anita Verma", text(rows, 0, R.id.tvTeacherName));
        assertEquals("9810000001", text(rows, 0, R.id.tvPhone));
        // Rows recycled from a teacher with both contacts hide the missing one.
        assertEquals(View.GONE, row(rows, 0, 2).findViewById(R.id.linear_phone).getVisibility());
        assertEquals("priya.nair@gvps.example", text(rows, 2, R.id.tvEmail));
        assertEquals(View.GONE, row(rows, 0, 3).findViewById(R.id.linear_email).getVisibility());
    }

    @Test
    public void ptmShowsItsDescriptionAndDownloadsItsDocument() throws Exception {
        // The permissions are granted up front so the download click queues its request instead of
        // asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PtmActivity screen = Robolectric.buildActivity(PtmActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerviewCommon);
        AppServer.waitFor(() -> rows.getAdapter() != null);
        assertEquals(Arrays.asList("Half yearly PTM", "First term PTM"), texts(rows, R.id.tvTitle));
        // The first PTM has no document, so its download link is hidden; the second has one.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.txtDownload).getVisibility());
        row(rows, 1).findViewById(R.id.txtViewDescription).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("First term PTM", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Attentive; needs practice in algebra.", ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString().trim());
        row(rows, 1).findViewById(R.id.txtDownload).performClick();
        DownloadManager.Request request = lastDownload(screen);
        assertEquals(base + "files/ptm/aarav-term1-report.pdf", shadowOf(request).getUri().toString());
        // Only the end of the path is compared, since the folder in front depends on the
        // environment; the name carries child id 1001 from signIn.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/ptm_1001_First_te.pdf"));
    }

    @Test
    public void onlineVideosPlayInTheAppOrOutsideAndDownloadNotes() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OnlineVideoActivity screen = Robolectric.buildActivity(OnlineVideoActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerviewCommon);
        AppServer.waitFor(() -> rows.getAdapter() != null);
        List<String> titles = texts(rows, R.id.tvTitle);
        // Rows are found by title, not position, so the test does not depend on the order the
        // server returns them in.
        int linear = titles.indexOf("Linear equations in one variable"), reading = titles.indexOf("Reading comprehension tips");
        assertEquals("Mathematics", text(rows, linear, R.id.tvSubject));
        row(rows, linear).findViewById(R.id.txtSeeVideo).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), play.getComponent().getClassName());
        // A YouTube row opens the in-app player with just the video id, while the Vimeo row below
        // leaves the app with a plain view intent.
        assertEquals("LwCRRUa8yTU", play.getStringExtra("videoId"));
        row(rows, reading).findViewById(R.id.txtSeeVideo).performClick();
        assertEquals("https://vimeo.com/76979871", shadowOf(screen).getNextStartedActivity().getDataString());
        row(rows, linear).findViewById(R.id.txtDownload).performClick();
        DownloadManager.Request request = lastDownload(screen);
        assertEquals(base + "files/videos/linear-equations-notes.pdf", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Online_Video/doc_1_linear-equations-notes.pdf"));

        // The player is built from the captured intent, so it gets exactly the extras the list
        // screen sent.
        YoutubeActivity player = Robolectric.buildActivity(YoutubeActivity.class, play).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // The toast is posted with a delay, so one second of looper time is run before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("Video will automatically start in few seconds!!!", ShadowToast.getTextOfLatestToast());
    }

    // Helpers

    /** Lets the requests still under way answer. */
    private static void settle() {
        // Waits on wall-clock time through AppServer.waitFor rather than sleeping, the same way
        // the other waits in this class are made.
        long end = System.currentTimeMillis() + 500;
        AppServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static Fragment fragment(FragmentActivity activity) {
        // Selecting a bottom tab commits the fragment swap through the looper; without idling, the
        // lookup could return the previous fragment or null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.homePageFrameLayout);
    }

    /** The bottom sheet the activity shows. */
    private static Dialog sheet(FragmentActivity activity) {
        // Takes the first DialogFragment the manager holds, so it assumes the activity shows at
        // most one sheet at a time.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return ((DialogFragment) f).getDialog();
        }
        throw new AssertionError("no sheet");
    }

    private static String sheetText(FragmentActivity activity, int id) {
        return ((TextView) sheet(activity).findViewById(id)).getText().toString();
    }

    /** The page shown: the fragment the pager's adapter added under its tag. */
    private static View pageView(FragmentActivity activity, ViewPager pager) {
        // Idling lets the pager add the page for its new current item. The tag is the one
        // FragmentPagerAdapter gives its fragments, and it assumes item ids equal positions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }

    private static RecyclerView page(FragmentActivity activity, ViewPager pager) {
        return pageView(activity, pager).findViewById(R.id.recyclerviewCommon);
    }

    /** The row at the position, bound afresh by the list's adapter. */
    private static View row(RecyclerView list, int position) {
        return row(list, position, position);
    }

    /** The row at the position, bound in a holder that last showed the row at from. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int from, int position) {
        // A new holder is made and never attached, so every item can be read whatever the list's
        // size on screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Binding `from` first leaves that row's state in the holder; binding `position` after it
        // shows whether the adapter resets every view, as it must when the list recycles rows.
        adapter.bindViewHolder(holder, from);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView list, int id) {
        // One fresh holder is bound per item; an empty adapter gives an empty list.
        String[] all = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < all.length; i++) all[i] = text(list, i, id);
        return Arrays.asList(all);
    }

    private DownloadManager.Request lastDownload(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Fails the test when nothing was queued; otherwise the most recent request is returned,
        // so earlier downloads in the same test are ignored.
        assertTrue(shadowOf(manager).getRequestCount() > 0);
        return shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1);
    }

    private JsonObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments alternate key and value; an odd count throws at kv[i + 1] for the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // Posts straight to the stub server, outside the app, so the test has its own copy of the
        // data the screen was given.
        String body = new OkHttpClient().newCall(new Request.Builder().url(base + path).post(form.build()).build()).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject();
    }

    /**
     * Checks the grid against the server's days of the month, each cell bound in a holder that last
     * showed day 1; returns the count of each type of TYPES, and of Late last.
     */
    private int[] checkGrid(RecyclerView grid, YearMonth ym) throws Exception {
        // The grid opens with seven weekday headers, then blanks up to day 1. weekday % 7 turns
        // Sunday's 7 into 0; a month starting on a Wednesday (3) gives first = 10, with cells 7 to
        // 9 blank.
        int first = 7 + ym.atDay(1).getDayOfWeek().getValue() % 7;
        // Headers, blanks and days: for that Wednesday month of 31 days, 10 + 31 = 41 items.
        assertEquals(first + ym.lengthOfMonth(), grid.getAdapter().getItemCount());
        assertEquals("Sun", text(grid, 0, R.id.tvMonOther));
        assertEquals("Sat", text(grid, 6, R.id.tvMonOther));
        for (int blank = 7; blank < first; blank++) {
            // Blanks are bound in a holder that last showed day 1, so any number or colour left
            // over from it would fail the check.
            TextView cell = row(grid, first, blank).findViewById(R.id.tvNumber);
            assertEquals("", cell.getText().toString());
            assertEquals(0, colour(cell));
        }
        // One count per TYPES entry, plus a last slot for Late, which has no colour of its own.
        int[] n = new int[TYPES.size() + 1];
        int day = 0;
        // The answer lists weeks, each an array of days in calendar order; the running counter
        // maps them onto cells, so no placeholder days may appear.
        for (JsonElement week : post("apischool/calendarApi", "id", "1001", "month", ym.getMonthValue() + "", "year", ym.getYear() + "")
                .getAsJsonObject("data").getAsJsonArray("attendaence")) {
            for (JsonElement d : week.getAsJsonArray()) {
                // day is read before it is increased, so the cell index is first + 0 for day 1;
                // after the increase day holds the number the cell must show.
                TextView cell = row(grid, first, first + day++).findViewById(R.id.tvNumber);
                assertEquals(day + "", cell.getText().toString());
                JsonObject o = d.getAsJsonObject().getAsJsonObject("object");
                // A day with no "object" counts as unmarked, the "" type.
                String type = o == null ? "" : o.get("att_type").getAsString();
                if (type.equals("Late")) n[TYPES.size()]++;
                // Late, like any type not in TYPES, gets index -1 and falls to 0, so it is counted
                // as uncoloured here as well as in its own slot above.
                int t = Math.max(0, TYPES.indexOf(type));
                n[t]++;
                assertEquals(day + " " + type, t, colour(cell));
                // White text goes with a coloured circle, so it appears only where t is non-zero.
                assertEquals(day + " " + type, t != 0, cell.getCurrentTextColor() == app.getColor(R.color.whiteColor));
            }
        }
        // Every day of the month must have been in the answer, neither missing nor repeated.
        assertEquals(ym.lengthOfMonth(), day);
        return n;
    }

    private void checkGridAndTotals(View screen, RecyclerView grid, YearMonth ym) throws Exception {
        int[] n = checkGrid(grid, ym);
        // ids[i] is the total for n[i + 1]: Present, Absent, Half Day, On leave, Holiday, then
        // Late in n[6]; the 0 skips On leave, which has no total to compare.
        int[] ids = {R.id.tvTotalPresent, R.id.tvTotalAbsent, R.id.tvHalfday, 0, R.id.tvTotalHoliday, R.id.tvTotalLate};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != 0) assertEquals(n[i + 1] + "", ((TextView) screen.findViewById(ids[i])).getText().toString());
        }
    }

    /** The index in TYPES of the day colour drawn behind the cell, 0 for none. */
    private int colour(TextView cell) {
        // The same drawable resource shares one constant state, so comparing constant states tells
        // which circle is drawn; a missing background gives 0.
        Drawable bg = cell.getBackground();
        for (int i = 0; i < CIRCLES.length; i++) {
            if (bg != null && bg.getConstantState() == app.getDrawable(CIRCLES[i]).getConstantState()) return i + 1;
        }
        return 0;
    }
}
