// Stand-in for an outside library that is not served (Play Core in-app update), with only the
// members the app calls. It plays an app store that always answers that no update is available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    /**
     * One of the UpdateAvailability values.
     */
    public int updateAvailability() {
        return updateAvailability;
    }

    /**
     * One of the InstallStatus values.
     */
    public int installStatus() {
        return installStatus;
    }

    /**
     * No update type is allowed when no update is available.
     */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
