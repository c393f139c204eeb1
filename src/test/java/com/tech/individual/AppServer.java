package com.tech.individual;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.stubserver.SchoolServer;

import java.io.IOException;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import java.util.function.BooleanSupplier;

/**
 * Shared setup of the tests and the start: the stub school server with its seed, the app's base
 * URL pointed at it, and Retrofit on Android's platform, so that answers reach the screens on the
 * main looper as on a device.
 */
public final class AppServer {

    private static SchoolServer server;

    private AppServer() {
    }

    /** Starts the server once (RetrofitClientInstance keeps its first base URL), later resets its data. */
    public static SchoolServer start() throws IOException {
        if (server == null) {
            server = SchoolServer.start();
            RetrofitClientInstance.apiBaseUrl = server.baseUrl();
            // Retrofit picks its platform from java.vm.name when retrofit2.Platform loads; OkHttp
            // reads the same property later, so it is set only for that moment.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, AppServer.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        } else {
            // Calls that an earlier test's screens left running end first (MainActivity's status
            // check can lead to a logout), so that they don't sign out the next test's user.
            Dispatcher calls = ((OkHttpClient) RetrofitClientInstance.getRetrofitInstance().callFactory()).dispatcher();
            for (int i = 0; i < 3; i++) {
                waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            }
            server.reset();
        }
        return server;
    }

    /** Runs the main looper while the server answers, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
