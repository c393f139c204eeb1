// Stand-in for an outside library that is not served (Play Core in-app update), with only the
// members the app calls, plus UNKNOWN, which the stand-in store reports.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
