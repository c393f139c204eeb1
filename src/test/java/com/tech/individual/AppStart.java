package com.tech.individual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.activity.LoginActivity;
import com.tech.individual.activity.SelectChildrenActivity;
import com.tech.individual.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start, not part of the test run: `mvn -B test -Dtest=AppStart [-Duser=NAME -Dpassword=PW]`.
 * Starts the stub school server, points the app at it and runs the app from SplashScreenActivity
 * under Robolectric, its host here, following the app's own navigation. With a user name and
 * password it signs in (a parent picks the first child) on to the dashboard. It prints the name of
 * each screen reached and writes a PNG of each into target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class AppStart {

    private int screens;

    @Test
    public void run() throws Exception {
        AppServer.start();
        Activity screen = show(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            // The person allows the storage access that the splash asks for.
            String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
            shadowOf(screen.getApplication()).grantPermissions(asked);
            screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                    asked, new int[]{PackageManager.PERMISSION_GRANTED});
            shadowOf(screen).getNextStartedActivity();
        }
        screen = follow(screen);
        String user = System.getProperty("user");
        if (screen instanceof LoginActivity && user != null) {
            ((EditText) screen.findViewById(R.id.edtUserName)).setText(user);
            ((EditText) screen.findViewById(R.id.edtPassword)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.btnLogin).performClick();
            screen = follow(screen);
            if (screen instanceof SelectChildrenActivity) {
                RecyclerView children = screen.findViewById(R.id.recylerviewChindran);
                AppServer.waitFor(() -> children.getChildCount() > 0);
                children.getChildAt(0).performClick();
                screen = follow(screen);
            }
        }
    }

    /** Waits for the screen that this one starts, opens it as the system would and shows it. */
    private Activity follow(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        try {
            AppServer.waitFor(() -> {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null && next[0].getComponent() != null;
            });
        } catch (AssertionError e) {
            System.out.println("No further screen after " + from.getClass().getSimpleName());
            return from;
        }
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(type, next[0]).setup().get());
    }

    /** Lets the screen load what it asks the server for, then prints its name and writes its picture. */
    private Activity show(Activity screen) throws Exception {
        long settle = System.currentTimeMillis() + 1500;
        AppServer.waitFor(() -> System.currentTimeMillis() > settle);
        String name = screen.getClass().getSimpleName();
        System.out.println("Screen: " + name);
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File folder = new File("target/screens");
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, String.format("%02d-%s.png", ++screens, name)))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return screen;
    }
}
