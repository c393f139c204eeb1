/*
 * Chooses the first screen at launch from the stored login state and an optional notification
 * "action" extra. With no stored user id and no child id, it asks for storage read permission and
 * then, granted or not, waits 3.5 s on a background thread before opening the login screen. With
 * stored state, an action extra opens the matching screen straight away and resets the
 * notification count. Without an action, a student login or a chosen child leads to the main
 * screen after 1 s, and anything else leads to child selection. Each route finishes the splash so
 * Back does not return to it.
 */
package com.tech.individual.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tech.individual.R;
import com.tech.individual.util.SharePreferenceClass;

public class SplashScreenActivity extends AppCompatActivity {

    Thread splashTread;
    ImageView imageView;
    SharePreferenceClass pref;

    //runtime permission constant
    private static final int PERMISSION_ALL = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        pref = new SharePreferenceClass(this);
        imageView = findViewById(R.id.logo);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
        imageView.startAnimation(myFadeInAnimation);

        //No user or child stored yet
        if (pref.getUserId() == 0 && pref.getChildId().isEmpty()) {
            //ask for runtime permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // If the permission is already granted, no dialog appears and the login delay
                // starts at once.
                if (!hasPermissions(this, PERMISSIONS)) {
                    // The answer arrives in onRequestPermissionsResult under PERMISSION_ALL, which
                    // starts the login delay there.
                    ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
                } else {
                    startThread();
                }
            } else {
                // Older releases make no runtime request and go straight to the delayed login.
                startThread();
            }
        } else {
            try {

                if (getIntent().hasExtra("action")) {
                    // Opening from a notification counts as having seen them, so the counter is
                    // reset before routing.
                    pref.setNotificationCount(0);
                    if (getIntent().getExtras() != null) {
                        // A value that matches none of these five cases, or no value, opens the
                        // main screen.
                        switch (String.valueOf(getIntent().getExtras().getString("action"))) {

                            case "absent_attendance":
                                openActivity(CalendarActivity.class);
                                break;
                            case "homework":
                                openActivity(StudentHomeworkActivity.class);
                                break;
                            case "classwork":
                                openActivity(StudentClassWorkActivity.class);
                                break;
                            case "notification":
                                openActivity(NotificationActivity.class);
                                break;
                            case "fee_alert":
                                openActivity(FeesActivity.class);
                                break;
                            default:
                                openActivity(MainActivity.class);
                                break;

                        }
                    }
                } else {
                    // Either a student login or a stored child is enough to reach the main screen.
                    // A stored user id with neither of these goes to child selection instead.
                    if (pref.getIsStudentLogin() || !pref.getChildId().isEmpty()) {
                        // short delay before opening the main screen
                        splashTread = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    int waited = 0;
                                    // Splash screen pause time
                                    while (waited < 1000) {
                                        sleep(100);
                                        waited += 100;
                                    }
                                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();

                                } catch (InterruptedException e) {
                                    // do nothing
                                } finally {
                                    finish();
                                }
                            }
                        };
                        splashTread.start();
                    } else {
                        // This is reached when a user id is stored but there is no student login
                        // and no child chosen yet.
                        startActivity(new Intent(this, SelectChildrenActivity.class));
                        finish();
                    }
                }
            } catch (NullPointerException e) {
                // A null from the stored values ends here, and then no screen is opened.
                e.printStackTrace();
            }
        }

    }

    /**
     * Shared by the notification routes: it opens the target screen and drops the splash from the
     * back stack.
     */
    private void openActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(SplashScreenActivity.this, activityClass));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so a denial still leads to the login screen after the delay.
        if (requestCode == PERMISSION_ALL) {
            startThread();
        }
    }

    //permissions
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Thirty-five 100 ms sleeps make a 3500 ms pause before LoginActivity. The Intent is started
     * from the worker thread, and the finally block finishes the splash even if the sleep is
     * interrupted.
     */
    private void startThread() {
        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Splash screen pause time
                    while (waited < 3500) {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();

                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    finish();
                }
            }
        };
        splashTread.start();
    }

    /**
     * Returns false at the first permission that is not granted. It returns true when all are
     * granted, when the list is empty, when the context or list is null, or below Lollipop. For
     * example, one denied entry among {READ} gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
