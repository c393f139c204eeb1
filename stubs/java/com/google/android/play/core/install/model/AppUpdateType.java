// Stand-in for an outside library that is not served (Play Core in-app update), with only the
// members the app calls.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
