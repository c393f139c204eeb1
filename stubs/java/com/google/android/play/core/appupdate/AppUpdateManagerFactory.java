// Stand-in for an outside library that is not served (Play Core in-app update), with only the
// members the app calls. It plays an app store that always answers that no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    /**
     * The context is not used: the stand-in store needs nothing from the app.
     */
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
