/*
 * Drives the account screens end to end under Robolectric against a SchoolServer started fresh
 * before each test. The screens pass state to each other only through SharePreferenceClass, the
 * notification database and the server's records. signIn types credentials into LoginActivity and
 * polls until the screen finishes or a toast appears, so most tests begin from a stored account.
 * Other helpers open activities, read the next started intent, lay out lists to read their row
 * texts, and reach the server's private record store by reflection to change a record while a test
 * runs. Pushes are delivered by calling MyFirebaseMessagingService.onMessageReceived directly, and
 * the notification database singleton is closed after every test.
 */
package com.tech.individual.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tech.individual.AppServer;
import com.tech.individual.AppTestRunner;
import com.tech.individual.R;
import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.firebase.MyFirebaseMessagingService;
import com.tech.individual.fragment.NotificationFragment;
import com.tech.individual.fragment.ProfileFragment;
import com.tech.individual.notification.NotificationDatabase;
import com.tech.individual.notification.SaveNotification;
import com.tech.individual.stubserver.SchoolServer;
import com.tech.individual.util.SharePreferenceClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import util.Constant;

/** The account jobs from the app's start against the stub server: launch, sign in, dashboard, session, notices, pushes. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /**
     * The Robolectric application context, shared by the preferences object and every helper that
     * needs system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same preferences the screens write, so assertions see exactly what sign-in, child
     * choice and logout stored.
     */
    private final SharePreferenceClass pref = new SharePreferenceClass(app);
    /**
     * Assigned before each test; record() reads its private store through this reference.
     */
    private SchoolServer server;

    /**
     * A new server each test, so records edited by one test (disabled accounts, changed tokens or
     * passwords) never reach another.
     */
    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // The notification counter is a static field, so it has to be reset by hand; a new service
        // instance would not clear it.
        MyFirebaseMessagingService.notificationCountStatic = 0;
    }

    /**
     * Runs after every test so the singleton notification database does not hand one test's stored
     * pushes to the next; the push tests assert exact row counts.
     */
    @After
    public void closeDatabase() {
        NotificationDatabase db = NotificationDatabase.getInstance(app);
        db.close();
        db.cleanUp();
    }

    // Helpers

    /** Signs in through LoginActivity as a user would and returns the screen it opened. */
    private Intent signIn(String user, String password) {
        // Clears the toast record first, so the wait below can only end on a toast from this
        // attempt; a toast left by an earlier sign-in would otherwise end it at once.
        ShadowToast.reset();
        // setup() runs create, start and resume, so the fields and the button exist before typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // The login request answers on another thread. Success finishes LoginActivity and failure
        // shows a toast, so the helper polls for either.
        AppServer.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        // Returns null when the login was refused and nothing was started; the refusal tests rely
        // on this with assertNull.
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Signs in with the student fixture and fails at once unless MainActivity opens, which leaves
     * the student's ids in preferences for the steps that follow.
     */
    private void storeStudent() {
        assertEquals(MainActivity.class.getName(), signIn("student", "student123").getComponent().getClassName());
    }

    /**
     * A parent sign-in leads to child choice; the child id is written straight into preferences
     * instead of going through SelectChildrenActivity.
     */
    private void storeParentWithChild(String childId) {
        signIn("parent", "parent123");
        pref.setChildId(childId);
    }

    /**
     * Builds and runs the screen through resume, so its onCreate requests have already started.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call for the same start
     * gives null; returns only the class name, or null when nothing started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The screen the activity opens within the given time, from a worker thread or the looper. */
    private static String startedWithin(Activity activity, long millis) throws InterruptedException {
        // Polls every 50 ms and idles the main looper each round, so posts the screen has delayed
        // get to run. For 3000 ms that is at most about 60 rounds; returns null if the time runs
        // out.
        long end = System.currentTimeMillis() + millis;
        String next;
        while ((next = started(activity)) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    /**
     * Assumes the view is a TextView and is present; otherwise the cast or getText throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly. It finds
     * views the test has no id for, such as the offline bar's texts, and returns null when none
     * match.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /**
     * RecyclerView creates no child views until it is measured and laid out. A 1000x4000 box lets
     * the fixture rows fit, and only rows that fit are returned, in screen order.
     */
    private static List<String> titles(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** A stored record of the server, changed as the school's staff would change it. */
    private JsonObject record(String key, String field, String id) throws Exception {
        // The server keeps its records in a private field "db", a JsonObject of arrays keyed by
        // table name; reflection reaches it.
        Field db = SchoolServer.class.getDeclaredField("db");
        db.setAccessible(true);
        // Returns the live element of the first record whose field equals id, so addProperty or
        // remove on it changes what the server answers next. If no record matches, it throws
        // AssertionError carrying the id.
        for (JsonElement r : ((JsonObject) db.get(server)).getAsJsonArray(key))
            if (r.getAsJsonObject().get(field).getAsString().equals(id)) return r.getAsJsonObject();
        throw new AssertionError(id);
    }

    /**
     * Looks a user up by its user_id string, for example "102" for the student and "101" for the
     * parent.
     */
    private JsonObject serverUser(String id) throws Exception {
        return record("users", "user_id", id);
    }

    /**
     * Delivers one push as the messaging service would receive it, with the title, the body and
     * the action under the data keys the service reads.
     */
    private void push(String title, String text, String action) {
        // Moves the clock forward first, so two pushes in a row get different post ids and neither
        // replaces the other in NotificationManager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)); // the post's id is its time in ms
        // A new service instance is created for each push; onMessageReceived is called directly,
        // with no Firebase delivery involved.
        ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        service.get().onMessageReceived(new RemoteMessage.Builder("school@fcm.googleapis.com")
                .addData("title", title).addData("description", text).addData("activity_detail", action).build());
    }

    // 1. Launch routing

    @Test
    public void splashOpensMainForAStoredStudentAndChildChoiceForAParentWithoutChild() throws Exception {
        // Signed-in student: the splash opens MainActivity only after a wait, so the start is
        // polled for up to 3000 ms.
        storeStudent();
        assertEquals(MainActivity.class.getName(), startedWithin(open(SplashScreenActivity.class), 3000));
        // Turns the stored account into a parent with no child. The splash then starts
        // SelectChildrenActivity at once, so plain started() is enough.
        pref.setIsStudentLogin(false);
        pref.setChildId("");
        assertEquals(SelectChildrenActivity.class.getName(), started(open(SplashScreenActivity.class)));
    }

    @Test
    public void splashRoutesEachNotificationActionAndClearsTheBadge() throws Exception {
        storeStudent();
        // Each pair holds an "action" extra and the screen it should open; the assertion adds the
        // package name to the simple class name.
        String[][] routes = {{"absent_attendance", "CalendarActivity"}, {"homework", "StudentHomeworkActivity"},
                {"classwork", "StudentClassWorkActivity"}, {"notification", "NotificationActivity"}, {"fee_alert", "FeesActivity"}};
        for (String[] route : routes) {
            // A push before each launch makes the badge count non-zero, so the check that the
            // splash resets it to 0 has something to reset.
            push("Homework", "Maths page 4", "homework");
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                    new Intent(app, SplashScreenActivity.class).putExtra("action", route[0])).setup().get();
            assertEquals(route[0], "com.tech.individual.activity." + route[1], started(splash));
            assertTrue(splash.isFinishing());
            assertEquals(0, (int) pref.getNotificationCount());
        }
        // An action the splash does not know falls back to MainActivity and still finishes the
        // splash.
        SplashScreenActivity other = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(app, SplashScreenActivity.class).putExtra("action", "other")).setup().get();
        assertEquals("com.tech.individual.activity.MainActivity", started(other));
        assertTrue(other.isFinishing());
    }

    // 2. Sign in

    @Test
    public void studentSignsInAndTheAccountIsStoredAndTheTokenRegistered() throws Exception {
        storeStudent();
        // Expected fixture values for the student account: user 102, child 1001, session 14.
        assertEquals(102, pref.getUserId());
        assertEquals("1001", pref.getChildId());
        assertTrue(pref.getIsStudentLogin());
        assertEquals("Aarav Sharma", pref.getStudentName());
        assertEquals("\u20b9", pref.getCurrencySign());
        assertEquals("14", pref.getSessionId());
        assertEquals("Green Valley Public School", pref.getSchoolName());
        // A new LoginActivity prefills the user name from the last sign-in.
        assertEquals("student", text(open(LoginActivity.class), R.id.edtUserName));
        // The token in preferences must equal the one registered on the server under
        // access_data.user_token; the session test later changes that server value to end the
        // session.
        assertEquals(pref.getFcmToken(), serverUser("102").getAsJsonObject("access_data").get("user_token").getAsString());
    }

    @Test
    public void parentSignsInAndIsAskedForAChild() {
        // The user name typed in upper case is still accepted for the parent account.
        assertEquals(SelectChildrenActivity.class.getName(), signIn("PARENT", "parent123").getComponent().getClassName());
        assertEquals(101, pref.getUserId());
        assertFalse(pref.getIsStudentLogin());
        // A parent has no child id until one is chosen, so the stored value stays empty.
        assertEquals("", pref.getChildId());
        assertEquals("Rakesh Sharma", pref.getUserName());
    }

    @Test
    public void signInRefusesAWrongPasswordADisabledAccountAndEmptyFields() throws Exception {
        // A wrong password starts nothing, so signIn returns null.
        assertNull(signIn("student", "wrong"));
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // Marks the parent record inactive on the server before that account signs in.
        serverUser("101").addProperty("active", "no");
        assertNull(signIn("parent", "parent123"));
        assertEquals("Your account is disabled, please contact your administrator", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt stored a user id, so it is still 0.
        assertEquals(0, pref.getUserId());

        LoginActivity login = open(LoginActivity.class);
        EditText user = login.findViewById(R.id.edtUserName), password = login.findViewById(R.id.edtPassword);
        // A single space counts as empty, so the user name field gets the required-field error.
        user.setText(" ");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(Constant.REQUIRED_FIELD, user.getError().toString());
        // With the user name filled, the check moves on to the empty password field.
        user.setText("student");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(Constant.REQUIRED_FIELD, password.getError().toString());
        // Both checks stop before any request is sent, so no screen is started.
        assertNull(started(login));
    }

    // 3. Child choice

    @Test
    public void parentChoosesAChild() {
        signIn("parent", "parent123");
        SelectChildrenActivity select = open(SelectChildrenActivity.class);
        RecyclerView list = select.findViewById(R.id.recylerviewChindran);
        // The children come from the server; waiting for exactly 2 items makes sure the adapter is
        // filled before the rows are laid out.
        AppServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        List<String> names = titles(list, R.id.tvChildranName);
        assertEquals(List.of("Aarav Sharma", "Diya Sharma"), names);
        // Clicking the second row picks that child; its id and name are stored before MainActivity
        // opens.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP must be among the flags; other flags are not checked.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("1002", pref.getChildId());
        assertEquals("Diya Sharma", pref.getStudentName());
    }

    // 4. Dashboard home

    @Test
    public void dashboardShowsGreetingStudentDetailsDueFeeAndCards() {
        storeStudent();
        MainActivity main = open(MainActivity.class);
        // The class line is filled from a server reply, so the test waits for it before reading
        // the student details.
        AppServer.waitFor(() -> text(main, R.id.tvClassName).startsWith("Class: "));
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The expected greeting follows the device hour: 5 to 11 is morning, 12 to 15 afternoon,
        // anything else evening. For example hour 14 gives "Good Afternoon" and hour 16 "Good
        // Evening".
        assertEquals(hour >= 5 && hour < 12 ? "Good Morning" : hour >= 12 && hour < 16 ? "Good Afternoon" : "Good Evening", text(main, R.id.tvWish));
        assertEquals(", Aarav Sharma !", text(main, R.id.txt_wisher_name));
        assertEquals("Class: Class 8", text(main, R.id.tvClassName));
        assertEquals("Sec: A", text(main, R.id.tvSectionName));
        assertEquals("Roll no: 12", text(main, R.id.tvRollNo));
        assertEquals("5001", pref.getStudentSessionId());
        assertEquals("8", pref.getClassId());
        // The fee arrives later, so each round idles the looper 500 ms. The text must be the
        // stored currency sign, a space and an amount starting with a non-zero digit followed by
        // digits or commas, for example "1,500"; a zero amount never matches.
        AppServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return text(main, R.id.txtFirstMonthFee).matches("\u20b9 [1-9][\\d,]*");
        });
        // The concern card is hidden for a student; the parent test below expects it shown.
        assertEquals(View.GONE, main.findViewById(R.id.card_concern).getVisibility());
        main.findViewById(R.id.card_fees).performClick();
        assertEquals(FeesActivity.class.getName(), started(main));
        main.findViewById(R.id.txtSeeProfile).performClick();
        assertEquals(ProfileActivity.class.getName(), started(main));
    }

    @Test
    public void dashboardShowsABirthdayAndTheGuardianToAParent() throws Exception {
        storeParentWithChild("1002");
        // Sets the child's date of birth to today's day and month in 2016, so today is the
        // birthday whatever day the test runs.
        record("students", "student_id", "1002").addProperty("dob", new SimpleDateFormat("dd/MM/").format(new Date()) + "2016");
        MainActivity main = open(MainActivity.class);
        // Waits until the birthday line names the child, which shows the student record has been
        // loaded.
        AppServer.waitFor(() -> text(main, R.id.txtBirthdayWish).contains("Diya"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtBirthdayWish).getVisibility());
        assertEquals(", Rakesh Sharma !", text(main, R.id.txt_wisher_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_concern).getVisibility());
    }

    // 5. Drawer and tabs

    @Test
    public void drawerCardsAndBottomTabsOpenTheirScreens() {
        storeStudent();
        MainActivity main = open(MainActivity.class);
        // The drawer's texts and cards sit in header view 0, not in the activity's own layout.
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Aarav Sharma", ((TextView) header.findViewById(R.id.tvUserName)).getText().toString());
        // The version label only has to start with "v"; the number itself is not fixed.
        assertTrue(((TextView) header.findViewById(R.id.txtAppVersion)).getText().toString().startsWith("v"));
        assertEquals(View.GONE, header.findViewById(R.id.cardviewComplain).getVisibility());
        header.findViewById(R.id.cardviewChangepassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), started(main));
        // The download card does not start a screen; it unfolds the dropdown that holds the
        // syllabus entry.
        header.findViewById(R.id.cardviewDownload).performClick();
        assertEquals(View.VISIBLE, header.findViewById(R.id.layoutDropdown).getVisibility());
        header.findViewById(R.id.tvSyllabus).performClick();
        assertEquals(SyllabusActivity.class.getName(), started(main));
        main.findViewById(R.id.layoutNotification).performClick();
        assertEquals(NotificationCounterActivity.class.getName(), started(main));

        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        // Selecting a tab only posts the fragment change; idling the looper carries it out before
        // the fragment is checked.
        tabs.setSelectedItemId(R.id.nav_notification);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.homePageFrameLayout) instanceof NotificationFragment);
        tabs.setSelectedItemId(R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();
        // The home tab puts ProfileFragment back in the same frame.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.homePageFrameLayout) instanceof ProfileFragment);
    }

    @Test
    public void backClosesTheDrawerFirstAndExitNeedsTwoPresses() {
        storeStudent();
        MainActivity main = open(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opens the drawer without animation, so it counts as open straight away.
        drawer.openDrawer(GravityCompat.START, false);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(R.id.cardviewDownload).performClick();
        // While the drawer is open, back folds the download dropdown and shows no exit toast.
        main.onBackPressed();
        assertEquals(View.GONE, header.findViewById(R.id.layoutDropdown).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        // The drawer's closing slide runs while it is drawn, which Robolectric does not do: end it.
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, the first back only warns; the screen has to stay open until the
        // second press.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // 6. Account guard

    @Test
    public void aDisabledAccountIsLoggedOut() throws Exception {
        storeStudent();
        // The student record is disabled on the server before MainActivity opens, so the account
        // check on opening finds it.
        serverUser("102").addProperty("active", "no");
        MainActivity main = open(MainActivity.class);
        AppServer.waitFor(main::isFinishing);
        assertEquals("You are disabled please contact your administrator", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(main));
        assertEquals(0, pref.getUserId());
        // Logging the disabled user out also removed access_data from the server's user record.
        assertFalse(serverUser("102").has("access_data"));
    }

    @Test
    public void aTokenReplacedByAnotherLoginEndsTheSession() throws Exception {
        storeStudent();
        MainActivity main = open(MainActivity.class);
        // The first MainActivity passes the session check while the registered token still
        // matches.
        AppServer.waitFor(() -> text(main, R.id.tvClassName).startsWith("Class: "));
        assertFalse(main.isFinishing());
        // Another device signs in to the same account and registers its own token.
        serverUser("102").getAsJsonObject("access_data").addProperty("user_token", "other-device-token");
        // A second MainActivity runs the check again and finds a server token that no longer
        // matches the stored one.
        MainActivity again = open(MainActivity.class);
        AppServer.waitFor(again::isFinishing);
        assertEquals("Session Timeout please re-login again", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(again));
        assertEquals(0, pref.getUserId());
        // The child id is cleared along with the user id.
        assertEquals("", pref.getChildId());
    }

    // 7. Logout

    @Test
    public void logoutWipesTheAccountAndOpensSignIn() throws Exception {
        storeStudent();
        MainActivity main = open(MainActivity.class);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(R.id.cardviewLogout).performClick();
        AppServer.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(main));
        assertEquals(0, pref.getUserId());
        assertFalse(pref.getIsStudentLogin());
        // Logout removes the token entry from the server record too, not only the local
        // preferences.
        assertFalse(serverUser("102").has("access_data"));
    }

    // 8. Change password

    @Test
    public void changePasswordRefusesEmptyAndMismatchedFieldsThenOnlyTheNewPasswordWorks() {
        storeStudent();
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        EditText old = screen.findViewById(R.id.oldPinEdt), fresh = screen.findViewById(R.id.newPinEdt), confirm = screen.findViewById(R.id.confirmPinEdt);
        // With all three fields empty, the old password is checked first.
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Old Password Required", ShadowToast.getTextOfLatestToast());
        old.setText("student123");
        fresh.setText("newpass1");
        // With old and new filled, the empty confirmation is reported next.
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Confirm Password Required", ShadowToast.getTextOfLatestToast());
        confirm.setText("newpass2");
        // New and confirmation differ, which is caught on the device before any request.
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Password not match", ShadowToast.getTextOfLatestToast());
        // Only the server can tell that the old password is wrong, so the test waits for its
        // toast.
        old.setText("wrong");
        confirm.setText("newpass1");
        screen.findViewById(R.id.btnSave).performClick();
        AppServer.waitFor(() -> "Current password is wrong".equals(ShadowToast.getTextOfLatestToast()));

        old.setText("student123");
        // A correct change finishes the screen, signs the user out and restarts at LoginActivity.
        screen.findViewById(R.id.btnSave).performClick();
        AppServer.waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertEquals(0, pref.getUserId());

        // After the change the old password is refused and only the new one opens MainActivity.
        assertNull(signIn("student", "student123"));
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), signIn("student", "newpass1").getComponent().getClassName());
    }

    // 9. Full profile

    @Test
    public void fullProfileShowsTheChildsRecordAndDashesForBlanks() throws Exception {
        storeParentWithChild("1002");
        // A blank mother occupation on the server should show as the dash placeholder, with its
        // spacing ("  -- ").
        record("students", "student_id", "1002").addProperty("mother_occupation", "");
        ProfileActivity profile = open(ProfileActivity.class);
        AppServer.waitFor(() -> text(profile, R.id.txtStudentName).equals("Diya Sharma"));
        assertEquals("GV2022-118", text(profile, R.id.tvAdmissionNo));
        assertEquals("Class 5", text(profile, R.id.tvClass));
        assertEquals("02/03/2016", text(profile, R.id.tvDOB));
        assertEquals("Rakesh Sharma", text(profile, R.id.txtFatherName));
        assertEquals("  -- ", text(profile, R.id.txtMotherOccupation));
        assertEquals("Father", text(profile, R.id.guardianRelation));

        // A server error is told to the user instead of leaving the screen blank.
        record("students", "student_id", "1002").addProperty("section_id", "99");
        open(ProfileActivity.class);
        // A new ProfileActivity is opened so the changed record is requested again.
        AppServer.waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    // 10. Notice board

    @Test
    public void noticeBoardListsTheNoticesForAStudentAndForAParent() throws Exception {
        storeStudent();
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_notification);
        // The tab's fragment view may not exist yet when the tab is selected, so both the list
        // view and its adapter are waited for.
        AppServer.waitFor(() -> main.findViewById(R.id.recyclerviewCommon) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerviewCommon)).getAdapter() != null);
        RecyclerView list = main.findViewById(R.id.recyclerviewCommon);
        // Notices are listed newest first: 15-Dec before 01-Dec.
        assertEquals(List.of("Winter vacation", "Science exhibition"), titles(list, R.id.tvExam));
        assertEquals(List.of("15-Dec-2026", "01-Dec-2026"), titles(list, R.id.tvNoticeDate));
        // Only the first row's body is checked, and only after trimming.
        assertEquals("School remains closed from 25 December to 5 January.", titles(list, R.id.tvContent).get(0).trim());

        // The same preferences become the parent with child 1001, who sees a different set: a fee
        // reminder instead of the exhibition.
        storeParentWithChild("1001");
        NotificationActivity board = open(NotificationActivity.class);
        RecyclerView parentList = board.findViewById(R.id.recyclerviewCommon);
        AppServer.waitFor(() -> parentList.getAdapter() != null);
        assertEquals(List.of("Winter vacation", "Fee reminder"), titles(parentList, R.id.tvExam));

        // The notice tab is left before the server refuses it: the answer reaches no detached tab.
        serverUser("101").addProperty("role", "teacher");
        NotificationFragment tab = new NotificationFragment();
        // The tab is added and removed at once, so its request is still in flight when the
        // fragment is detached.
        board.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        board.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // Retrofit's OkHttp dispatcher; waiting until it runs no call makes sure the refused reply
        // has come back before the test goes on.
        Dispatcher calls = ((OkHttpClient) RetrofitClientInstance.getRetrofitInstance().callFactory()).dispatcher();
        AppServer.waitFor(() -> calls.runningCallsCount() == 0);
        // Back from the notice board opens MainActivity.
        board.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(board));
    }

    // 11. and 12. Pushes, recent notifications and the badge

    @Test
    public void pushIsStoredCountedPostedAndOpensTheSplashWithItsAction() {
        storeStudent();
        push("Homework", "Maths page 4", "homework");
        push("Fee due", "Pay the March fee", "fee_alert");
        // Each push increments the stored badge count: two pushes give 2.
        assertEquals(2, (int) pref.getNotificationCount());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification n : posted) {
            // Each posted notification's tap intent opens the splash and carries its push's
            // action, matched here by title.
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(n.extras.getString(Notification.EXTRA_TITLE).equals("Homework") ? "homework" : "fee_alert", tap.getStringExtra("action"));
        }

        MainActivity main = open(MainActivity.class);
        // Idles 1100 ms so the screen's delayed work runs before the badge is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("2", text(main, R.id.notificationCount));

        NotificationCounterActivity recent = open(NotificationCounterActivity.class);
        // Opening the recent list alone resets the badge count to 0.
        assertEquals(0, (int) pref.getNotificationCount());
        RecyclerView list = recent.findViewById(R.id.recyclerviewCommon);
        // The fee push came last, so it is listed first.
        assertEquals(List.of("Fee due", "Homework"), titles(list, R.id.tvExam));
        // A row shows the day it was stored, in dd-MMM-yyyy form, so today's date for both pushes.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), titles(list, R.id.tvDate).get(0));
        // Tapping the fee row routes by its action to FeesActivity.
        list.getChildAt(0).findViewById(R.id.cardNotification).performClick();
        assertEquals(FeesActivity.class.getName(), started(recent));
        // A push after the reset counts up from zero, giving 1.
        push("Absent", "Absent today", "absent_attendance");
        assertEquals(1, (int) pref.getNotificationCount());
    }

    @Test
    public void recentNotificationsDropDuplicatesAndRowsOlderThanAWeek() {
        storeStudent();
        push("Homework", "Maths page 4", "homework");
        push("Fee due", "Pay the March fee", "fee_alert");
        push("Absent", "Absent today", "absent_attendance");
        // The fourth push repeats the first one exactly.
        push("Homework", "Maths page 4", "homework");
        // Two rows are stored straight into the database, dated 3 and 10 days back in the
        // dd/MMM/yyyy form the store uses.
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_YEAR, -3);
        NotificationDatabase.getInstance(app).getNotificationDao().insertNotification(
                new SaveNotification("Earlier", "Three days ago", new SimpleDateFormat("dd/MMM/yyyy").format(before.getTime()), "homework"));
        // The calendar already stands 3 days back, so another -7 gives 10 days back.
        before.add(Calendar.DAY_OF_YEAR, -7);
        NotificationDatabase.getInstance(app).getNotificationDao().insertNotification(
                new SaveNotification("Old", "Ten days ago", new SimpleDateFormat("dd/MMM/yyyy").format(before.getTime()), "homework"));
        NotificationCounterActivity recent = open(NotificationCounterActivity.class);
        // Expected: the inserted three-day-old row first, then the three distinct pushes; the
        // repeated homework appears once, in its first push's place, and the ten-day-old row is
        // absent.
        assertEquals(List.of("Earlier", "Absent", "Fee due", "Homework"), titles(recent.findViewById(R.id.recyclerviewCommon), R.id.tvExam));
        // Six rows were written, four pushes and two inserts; 5 remain. The old row is deleted
        // from storage, while the duplicate stays stored and is only hidden from the list.
        assertEquals(5, NotificationDatabase.getInstance(app).getNotificationDao().getNotificationList().size());
    }

    @Test
    public void disablePushWipesTheAccountAndOpensSignIn() {
        storeStudent();
        // The "disablestudent" action wipes the stored account and the notification rows, and
        // sends the user to sign-in.
        push("Account", "Disabled", "disablestudent");
        assertEquals(0, pref.getUserId());
        assertEquals("", pref.getChildId());
        assertEquals(0, NotificationDatabase.getInstance(app).getNotificationDao().getNotificationList().size());
        // The service starts LoginActivity from the application context, so the intent is read
        // from the application's shadow, not from an activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        // A notification is still posted, and its tap leads to LoginActivity instead of the
        // splash.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("disablestudent", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("action"));
        assertEquals(LoginActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // 13. In-app update and the offline bar

    @Test
    public void noUpdateIsOfferedAndOfflineShowsTheBarWithTryAgain() {
        storeStudent();
        MainActivity main = open(MainActivity.class);
        // Idles so any update prompt or offline bar the screen posts would already be shown before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        View content = main.findViewById(android.R.id.content);
        assertNull(find(content, "New app is ready!"));
        assertNull(find(content, "No Internet Connection"));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active Wi-Fi network as disconnected; the MainActivity opened next reads
        // this on start.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity offline = open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View bar = offline.findViewById(android.R.id.content);
        assertNotNull(find(bar, "No Internet Connection"));
        // Try Again while still offline leaves the bar shown.
        find(bar, "Try Again").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(offline.findViewById(android.R.id.content), "No Internet Connection"));
    }
}
