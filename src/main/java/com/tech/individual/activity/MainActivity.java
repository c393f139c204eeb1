/*
 * Hosts the signed-in dashboard: a navigation drawer whose header holds a grid of shortcut cards,
 * a bottom navigation bar that swaps fragments in homePageFrameLayout, and a notification badge.
 * onCreate wires views and listeners from SharePreferenceClass values, then asks the server
 * whether the account is still enabled and its token still current. If a check fails, the code
 * either sends a server logout or calls removeUser directly, and removeUser wipes stored user data
 * and returns to LoginActivity. onStart and onResume query the Play in-app update API. onResume
 * also starts a one-second loop that copies the stored notification count into the badge until
 * onPause removes it.
 */
package com.tech.individual.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.squareup.picasso.Picasso;
import com.tech.individual.R;
import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.fragment.AttendanceFragment;
import com.tech.individual.fragment.NotificationFragment;
import com.tech.individual.fragment.ProfileFragment;
import com.tech.individual.fragment.ReportCardFragment;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.interfaces.GetDataService;
import com.tech.individual.model.LogoutModel;
import com.tech.individual.model.UserStatusModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, ApiResponse, ClickListenerInterface {

    /**
     * Drawer-header panel of download links; the cardviewDownload card shows or hides it, and it
     * is hidden again whenever back closes the drawer.
     */
    private LinearLayout layoutDropdown;
    /**
     * Mirrors whether layoutDropdown is visible; onClick and onBackPressed keep the two in step,
     * so changing one without the other makes the next toggle tap appear to do nothing.
     */
    private boolean downFlag = false;
    /**
     * Set by the first back press while the drawer is closed and cleared two seconds later; only a
     * second press inside that window reaches super.onBackPressed.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private GetDataService mService;
    /**
     * Bound to the looper of the thread running the field initializers, which is the main thread
     * when the system creates the activity; it runs the badge refresh loop.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    /**
     * Badge refresh period in milliseconds: the first refresh comes one second after onResume,
     * then one every second.
     */
    private final int delay = 1000;
    /**
     * Holds the current badge task so onPause can remove it by identity; onResume assigns a new
     * one each time.
     */
    private Runnable runnable;
    /**
     * The badge view; it is reassigned on every onCreate.
     */
    public TextView notificationCount;
    private SharePreferenceClass pref;
    /**
     * Sends the logout request with this activity as its ApiResponse; results tagged "logout" come
     * back through getResponse, and onDestroy dismisses its progress dialog.
     */
    private CommonAsyncTask asyncTask;
    /**
     * Navigation drawer header; most shortcut cards and the version label are looked up inside it
     * rather than in the activity layout.
     */
    private View headerView;
    /**
     * Request code passed to startUpdateFlowForResult and matched again in onActivityResult.
     */
    private static final int RC_APP_UPDATE = 11;
    /**
     * Created in onStart; onResume and the install snackbar use it, so they rely on onStart having
     * run first.
     */
    private AppUpdateManager mAppUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: pref, asyncTask and mService must exist before setListener and
        // getCheckStatus use them, and headerView must be set before setVersionName and
        // setListener search it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pref = new SharePreferenceClass(this);
        ButterKnife.bind(this);
        asyncTask = new CommonAsyncTask(this);
        mService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        initToolBar();
        NavigationView navigationView = findViewById(R.id.nav_view);
        headerView = navigationView.getHeaderView(0);
        ImageView imageView = headerView.findViewById(R.id.profile_image);
        TextView userName = headerView.findViewById(R.id.tvUserName);
        layoutDropdown = headerView.findViewById(R.id.layoutDropdown);
        notificationCount = findViewById(R.id.notificationCount);
        BottomNavigationView bottomNav = findViewById(R.id.bottomNavigationView);
        setVersionName();
        setListener();
        // The status check runs asynchronously, so its callback may log the user out after the
        // rest of onCreate has finished.
        getCheckStatus();
        // Shows the profile fragment at startup without a back-stack entry, so back never returns
        // to an empty container. After a rotation the fragment manager restores the shown tab's
        // fragment instead.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.homePageFrameLayout, new ProfileFragment()).commit();
        }
        // The image load and name lookup are wrapped so a failure here only prints the exception
        // and leaves the rest of the screen working.
        try {
            // The stored image path is appended to a fixed base address; the placeholder is shown
            // while the image loads.
            Picasso.get().load("https://portal.example/" + pref.getUserImage())
                    .placeholder(R.drawable.user_placeholder)
                    .into(imageView);

            // Student logins show the student name; every other login shows the account user name.
            if (pref.getIsStudentLogin()) {
                userName.setText(pref.getStudentName());
            } else {
                userName.setText(pref.getUserName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tab taps go to navListener, which replaces the fragment in the container.
        bottomNav.setOnNavigationItemSelectedListener(navListener);
    }

    /**
     * Shows the installed package's versionName prefixed with v, so 2.3 becomes v2.3; if the
     * package lookup fails, the label keeps its layout text.
     */
    private void setVersionName() {
        TextView versionTxtView = headerView.findViewById(R.id.txtAppVersion);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appVersionName = packageInfo.versionName;
            versionTxtView.setText(String.format("v%s", appVersionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the toolbar the action bar titled Dashboard and links it to the drawer, so the home
     * button shows the drawer icon and opens or closes the drawer; syncState matches the icon to
     * the drawer's current state.
     */
    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Dashboard");
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }


    /**
     * Routes every shortcut card and link to onClick, which dispatches on the view id.
     */
    private void setListener() {
        findViewById(R.id.layoutNotification).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewFees).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewClasswork).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewHomework).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewDownload).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewLogout).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewGallery).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewComplain).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewSubject).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewLibraryBook).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewHotel).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewTimeTable).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewAboutSchool).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewExamSchedule).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewChangepassword).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewPtm).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewOnlineExam).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewOnlineVideo).setOnClickListener(this);
        headerView.findViewById(R.id.cardviewOnlineClass).setOnClickListener(this);
        headerView.findViewById(R.id.relativeLeave).setOnClickListener(this);
        headerView.findViewById(R.id.tvAssignment).setOnClickListener(this);
        headerView.findViewById(R.id.tvStudyMaterial).setOnClickListener(this);
        headerView.findViewById(R.id.tvSyllabus).setOnClickListener(this);
        headerView.findViewById(R.id.tvOtherDownload).setOnClickListener(this);
        headerView.findViewById(R.id.txtVideo).setOnClickListener(this);
        // Student logins lose the complain and hostel cards; the click listeners stay attached,
        // but views that are gone cannot be tapped.
        if (pref.getIsStudentLogin()) {
            headerView.findViewById(R.id.cardviewComplain).setVisibility(View.GONE);
            headerView.findViewById(R.id.cardviewHotel).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            layoutDropdown.setVisibility(View.GONE);
            downFlag = false;
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            // Uses its own main-looper handler, so onPause removing the badge task never cancels
            // this two-second reset.
            new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutNotification:
                openActivity(NotificationCounterActivity.class);
                break;
            case R.id.cardviewFees:
                openActivity(FeesActivity.class);
                break;
            case R.id.cardviewClasswork:
                openActivity(StudentClassWorkActivity.class);
                break;
            case R.id.cardviewHomework:
                openActivity(StudentHomeworkActivity.class);
                break;
            case R.id.cardviewDownload:
                if (!downFlag) {
                    layoutDropdown.setVisibility(View.VISIBLE);
                    downFlag = true;
                } else {
                    layoutDropdown.setVisibility(View.GONE);
                    downFlag = false;
                }
                break;
            case R.id.tvStudyMaterial:
                openActivity(StudyMaterialActivity.class);
                break;
            case R.id.tvSyllabus:
                openActivity(SyllabusActivity.class);
                break;
            case R.id.tvOtherDownload:
                openActivity(OtherDownloadActivity.class);
                break;
            case R.id.tvAssignment:
                openActivity(AssignmentActivity.class);
                break;
            case R.id.cardviewOnlineExam:
                openActivity(OnlineExamListActivity.class);
                break;
            case R.id.cardviewOnlineClass:
                openActivity(OnlineClassTimeTableActivity.class);
                break;
            case R.id.txtVideo:
                openActivity(VideoMaterialActivity.class);
                break;
            case R.id.relativeLeave:
                openActivity(LeaveListActivity.class);
                break;
            case R.id.cardviewGallery:
                openActivity(FolderActivity.class);
                break;
            case R.id.cardviewComplain:
                openActivity(ComplainListActivity.class);
                break;
            case R.id.cardviewLogout:
                getLogout();
                break;
            case R.id.cardviewSubject:
                openActivity(SubjectActivity.class);
                break;
            case R.id.cardviewTimeTable:
                openActivity(ClassTimeTableActivity.class);
                break;
            case R.id.cardviewExamSchedule:
                openActivity(ExamListActivity.class);
                break;
            case R.id.cardviewChangepassword:
                openActivity(ChangePasswordActivity.class);
                break;
            case R.id.cardviewHotel:
                openActivity(HostelActivity.class);
                break;
            case R.id.cardviewPtm:
                openActivity(PtmActivity.class);
                break;
            case R.id.cardviewAboutSchool:
                openActivity(AboutSchoolActivity.class);
                break;
            case R.id.cardviewLibraryBook:
                openActivity(LibraryBookListActivity.class);
                break;
            case R.id.cardviewOnlineVideo:
                openActivity(OnlineVideoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the target with a plain intent, so MainActivity stays on the back stack beneath it.
     */
    private void openActivity(final Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    @Override
    public void onItemClick(int pos) {
        getSupportFragmentManager().beginTransaction().replace(R.id.homePageFrameLayout, new AttendanceFragment()).commit();
    }

    @Override
    public void onItemClickReply(int pos) {
    }

    /**
     * Builds a new fragment for each tab tap and replaces the container without adding to the back
     * stack; returning true marks the tapped item as selected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = item -> {
        Fragment selectedFragment = null;
        switch (item.getItemId()) {
            case R.id.nav_home:
                selectedFragment = new ProfileFragment();
                break;
            case R.id.nav_calender:
                selectedFragment = new AttendanceFragment();
                break;
            case R.id.nav_notification:
                selectedFragment = new NotificationFragment();
                break;
            case R.id.nav_report_card:
                selectedFragment = new ReportCardFragment();
                break;
            default:
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.homePageFrameLayout, selectedFragment).commit();
        return true;
    };

    /**
     * The request is only sent when a connection is detected; otherwise a toast is shown. Success
     * or failure arrives in getResponse under the service name logout.
     */
    public void getLogout() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            asyncTask.getLogout(String.valueOf(pref.getUserId()), "logout");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server about the current user and child. When the response code is 1, a user_status
     * other than yes (case ignored) triggers a server logout. An access token that differs from
     * the stored FCM token clears local data at once. Both checks can act on the same response.
     * Nothing is sent when offline, and failed or non-successful responses are ignored.
     */
    public void getCheckStatus() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            Call<UserStatusModel> call = mService.checkUserStatus(String.valueOf(pref.getUserId()), pref.getChildId());
            call.enqueue(new Callback<UserStatusModel>() {
                @Override
                public void onResponse(@NonNull Call<UserStatusModel> call, @NonNull Response<UserStatusModel> response) {
                    UserStatusModel model;
                    if (response.isSuccessful()) {
                        model = response.body();
                        if (model != null && model.getResponse().equals("1")) {
                            if (model.getData().getUser_status() != null) {
                                if (!model.getData().getUser_status().equalsIgnoreCase("yes")) {
                                    Toast.makeText(MainActivity.this, "You are disabled please contact your administrator", Toast.LENGTH_LONG).show();
                                    getLogout();
                                }
                            }
                            if (model.getData().getAccess_data() != null) {
                                // The comparison ignores case, so tokens differing only in letter
                                // case count as matching.
                                if (!model.getData().getAccess_data().getUser_token().equalsIgnoreCase(pref.getFcmToken())) {
                                    Toast.makeText(MainActivity.this, "Session Timeout please re-login again", Toast.LENGTH_LONG).show();
                                    removeUser();
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserStatusModel> call, @NonNull Throwable t) {

                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!pref.getIsStudentLogin()) {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(MainActivity.this, SelectChildrenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getResponse(@NonNull Object response, Object serviceName) {
        try {
            if (serviceName.equals("logout")) {
                LogoutModel model = (LogoutModel) response;
                if (model.getResponse().equalsIgnoreCase("1")) {
                    removeUser();
                } else {
                    Toast.makeText(MainActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets every stored session field: the user id to 0, image paths to null, other strings to
     * empty and the student flag to false. Then it opens LoginActivity and finishes this activity.
     */
    private void removeUser() {
        pref.setUserId(0);
        pref.setUserName("");
        pref.setChildId("");
        pref.setUserImage(null);
        pref.setStudentImage(null);
        pref.setStudentName("");
        pref.setStudentSessionId("");
        pref.setSectionId("");
        pref.setClassId("");
        pref.setPhone("");
        pref.setFatherName("");
        pref.setCurrencySign("");
        pref.setIsStudentLogin(false);
        pref.setFcmToken("");
        pref.setSessionId("");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * When offline, shows an indefinite No Internet snackbar whose Try Again action runs this
     * check again, showing a fresh snackbar if still offline; when online, nothing stays visible.
     */
    private void checkConnection() {
        Snackbar snack = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
        if (ConnectionDetector.isConnectingToInternet(this)) {
            snack.dismiss();
        } else {
            snack.setAction("Try Again", v -> checkConnection());
            snack.setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
        }
    }

    @Override
    protected void onStart() {
        // The update manager is built here so it exists before onResume uses it. An available
        // update that allows the immediate type starts the full-screen flow. An already downloaded
        // update offers the install snackbar instead, and any other state is only logged.
        super.onStart();
        checkConnection();

        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else {
                Log.e("re==", "checkForAppUpdateAvailability: something else");
            }
        });
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If an immediate update was already started and the user left and came back, this
        // restarts the update flow so the update continues.
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        try {
                            mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, RC_APP_UPDATE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Refresh the notification badge every second while visible
        handler.postDelayed(runnable = () -> {
            // The count is read from preferences on each tick, so values written elsewhere show
            // within a second. The task reposts itself through the runnable field, which is what
            // onPause removes.
            notificationCount.setText(String.valueOf(pref.getNotificationCount()));
            handler.postDelayed(runnable, delay);
        }, delay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.e("re==", "onActivityResult: app download failed");
            }
        }
    }

    private void popupSnackbarForCompleteUpdate() {
        // Indefinite snackbar whose Install action calls completeUpdate to install the downloaded
        // update; the null check covers a manager not yet created.
        Snackbar.make(findViewById(android.R.id.content), "New app is ready!", Snackbar.LENGTH_INDEFINITE).setAction("Install", view -> {
            if (mAppUpdateManager != null) {
                mAppUpdateManager.completeUpdate();
            }
        }).setActionTextColor(getResources().getColor(R.color.whiteColor)).show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the logout progress dialog so it is not left attached to a destroyed window.
        super.onDestroy();
        asyncTask.dismissProgressDialog();
    }
}
