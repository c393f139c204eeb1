/*
 * Runs the app under AppTestRunner, with AppServer.start() called before each test. The first test
 * answers the splash screen's permission request with a denial, then waits for the splash to open
 * the login screen. The second test stores a logged-in student in the preferences and builds every
 * app activity listed in the manifest. It then checks that each one puts at least one view into
 * its content area.
 */
package com.tech.individual.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.tech.individual.AppServer;
import com.tech.individual.AppTestRunner;
import com.tech.individual.util.SharePreferenceClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's start, and every screen of the manifest opening with its layout. */
@RunWith(AppTestRunner.class)
public class LaunchTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    @Test
    public void splashWithNothingStoredLeadsToLogin() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash's own request is read back from the shadow, so the reply below carries the
        // same request code and permission names the activity asked for.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_DENIED});

        // Dropping this intent first matters: otherwise the loop below would stop at once on it
        // and the class-name check would fail.
        shadowOf(splash).getNextStartedActivity(); // the permission request
        Intent next = null;
        // Polls for at most 100 rounds of 100 ms, about ten seconds. Each round runs the main
        // looper's pending tasks, so work the splash posts or finishes on another thread can start
        // the next screen.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void everyActivityOpensWithItsLayout() throws Exception {
        // Seeds user 1, child "1" and a student login, so screens that read these preferences on
        // start find an account.
        SharePreferenceClass pref = new SharePreferenceClass(RuntimeEnvironment.getApplication());
        pref.setUserId(1);
        pref.setChildId("1");
        pref.setIsStudentLogin(true);
        // GET_ACTIVITIES returns every activity in the merged manifest, including ones from
        // libraries.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.tech.individual", PackageManager.GET_ACTIVITIES).activities;
        // The extras that the screens' callers hand on
        Intent intent = new Intent().putExtra("examName", "Maths").putExtra("examId", "1").putExtra("examTime", "00:30:00")
                .putExtra("exam_id", "1").putExtra("exam_note", "Bring a pen").putExtra("id", "1").putExtra("folderId", "1")
                .putExtra("homeworkId", "1").putExtra("subjectName", "Maths").putExtra("videoId", "abc").putExtra("title", "Trip");
        int opened = 0;
        for (ActivityInfo info : activities) {
            // Activities outside the app's package come from libraries and are not built.
            if (!info.name.startsWith("com.tech.individual.")) {
                continue;
            }
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            // A copy of the shared intent is made per screen, so setClassName does not change the
            // template. setup() drives the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(screen, new Intent(intent).setClassName("com.tech.individual", info.name)).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The activity name is the failure message, so a failing run shows which screen opened
            // empty.
            assertTrue(info.name, content.getChildCount() > 0);
            opened++;
        }
        // 41 is the number of app activities expected in the manifest; adding or removing one
        // means changing it.
        assertEquals(41, opened);
    }
}
