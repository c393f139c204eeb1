// Stand-in for an outside library that is not served (Play Core in-app update), with only the
// members the app calls. It plays an app store that always answers that no update is available.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    AppUpdateManager() {
    }

    /**
     * A task that is already complete with "no update available" and nothing downloaded.
     */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN));
    }

    /**
     * Starts no flow, since there is never an update, and returns false. The exception is declared
     * because callers catch it.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }

    /**
     * Nothing is ever downloaded, so there is nothing to install; the task completes at once.
     */
    public Task<Void> completeUpdate() {
        return new Task<>(null);
    }
}
