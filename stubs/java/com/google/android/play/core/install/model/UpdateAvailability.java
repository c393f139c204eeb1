// Stand-in for an outside library that is not served (Play Core in-app update), with only the
// members the app calls, plus UPDATE_NOT_AVAILABLE, which the stand-in store reports.
package com.google.android.play.core.install.model;

public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;

    private UpdateAvailability() {
    }
}
