package com.tech.individual.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check used before every server call. Needs the ACCESS_NETWORK_STATE permission.
 */
public class ConnectionDetector {

    /**
     * True when the active network is connected. A null context (e.g. getActivity() of a detached
     * fragment) counts as offline, so the caller skips its request instead of crashing.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnectingToInternet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
