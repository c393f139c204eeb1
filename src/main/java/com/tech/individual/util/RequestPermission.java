/*
 * Checks storage permissions and asks for the first missing one; it also shows the app's
 * file-access message with OK and Cancel buttons.
 */
package com.tech.individual.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.tech.individual.R;

public class RequestPermission {

    /**
     * Returns true only when every needed permission is granted: below Android Q write (request
     * code 201) then read (202), from Q read only. At most one request is sent per call, and after
     * a false result the answer arrives later through the Activity. The context must be an
     * Activity.
     */
    public static boolean request(Context mContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                return false;
            }
        }

        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
            return false;
        }

        return true;
    }

    public static void showMessageOKCancel(DialogInterface.OnClickListener okListener, Context mContext) {
        new AlertDialog.Builder(mContext)
                .setMessage(mContext.getString(R.string.access_file_msg))
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

}
