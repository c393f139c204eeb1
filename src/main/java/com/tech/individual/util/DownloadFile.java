/*
 * Fetches a file from a URL into an app-named folder inside the public Downloads directory, then
 * offers to open it. The constructor builds the target name and path and starts the work at once
 * through downloadFile. That method either enqueues a DownloadManager request or, when the file is
 * already there and isFileExist is true, goes straight to viewFile. The onComplete receiver
 * matches the stored downloadId, reports success or failure, and unregisters itself. The context
 * must be an Activity, since viewFile casts it to request read permission.
 */
package com.tech.individual.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.tech.individual.R;

import java.io.File;

public class DownloadFile {
    private final String url;
    private final Context mContext;
    private final File filePath;
    private final ProgressDialog dialog;
    /**
     * When true, a file already at filePath is shown instead of downloaded again; when false, it
     * is always replaced.
     */
    private final boolean isFileExist;
    private String filename;
    /**
     * Id returned by enqueue; onComplete uses it to ignore other downloads.
     */
    private long downloadId;

    public DownloadFile(String url, Context mContext, String fileName, boolean isFileExist) {
        // Any character other than letters, digits, dot, hyphen and slash becomes "_": "Pay
        // slip#1" gives "Pay_slip_1".
        String formattedFileName = fileName.replaceAll("[^a-zA-Z0-9.\\-/]", "_");
        this.url = url;
        this.mContext = mContext;
        this.filename = formattedFileName;
        this.isFileExist = isFileExist;
        // The dialog is created here but shown only when a download is enqueued.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("Downloading.....");

        // The extension comes from the first of these substrings found in the URL, checked in this
        // order, so a URL holding both ".pdf" and ".png" gets .pdf. A URL matching none drops the
        // given name and uses "no_name".
        if (url.contains(".pdf") || url.contains("Concernletter") || url.contains("pdfdownload")) {
            filename = formattedFileName + ".pdf";
        } else if (url.contains(".docx")) {
            filename = formattedFileName + ".docx";
        } else if (url.contains(".xlsx")) {
            filename = formattedFileName + ".xlsx";
        } else if (url.contains(".jpg")) {
            filename = formattedFileName + ".jpg";
        } else if (url.contains(".jpeg")) {
            filename = formattedFileName + ".jpeg";
        } else if (url.contains(".png")) {
            filename = formattedFileName + ".png";
        } else {
            filename = "no_name";
        }



        // This is the same location as the DownloadManager destination below, so exists() and
        // delete() act on the file the download writes.
        filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +mContext.getResources().getString(R.string.app_name) + File.separator  + filename);
        downloadFile();
    }

    public void downloadFile() {
        if (url != null && !url.isEmpty()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Android Q the write permission is needed; without it only a message is
                // shown, and nothing is requested or downloaded.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ContextThemeWrapper conWrapper = new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                    AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(conWrapper);
                    mAlertDialog.setMessage(mContext.getString(R.string.access_file_msg))
                            .setPositiveButton("OK", (dialog1, which) -> dialog1.dismiss())
                            .show();
                } else if (!filePath.exists() || !isFileExist) {
                    try {
                        // An old file would make the download service save under a new name.
                        filePath.delete();
                        dialog.show();
                        Uri downloadUrl = Uri.parse(url);
                        DownloadManager.Request request = new DownloadManager.Request(downloadUrl);
                        request.setTitle(filename);
                        request.setDescription("Downloading file please wait...");
                        request.setMimeType("*/*");
                        request.allowScanningByMediaScanner();
                        request.setAllowedOverMetered(true);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + mContext.getResources().getString(R.string.app_name) + "/" + filename);
                        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        // enqueue returns before the transfer ends; the progress dialog stays up
                        // until onComplete dismisses it.
                        downloadId = downloadManager.enqueue(request);
                        // The receiver hears every download completion; it handles only this one.
                        mContext.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    viewFile();
                }
            } else {
                // From Android Q on no storage permission is checked here; otherwise this branch
                // repeats the one above.
                if (!filePath.exists() || !isFileExist) {
                    try {
                        // An old file would make the download service save under a new name.
                        filePath.delete();
                        dialog.show();
                        Uri downloadUrl = Uri.parse(url);
                        DownloadManager.Request request = new DownloadManager.Request(downloadUrl);
                        request.setTitle(filename);
                        request.setDescription("Downloading file please wait...");
                        request.setMimeType("*/*");
                        request.allowScanningByMediaScanner();
                        request.setAllowedOverMetered(true);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + mContext.getResources().getString(R.string.app_name) + "/" + filename);
                        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        downloadId = downloadManager.enqueue(request);
                        mContext.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    } catch (Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    viewFile();
                }
            }
        } else {
            // An empty URL only shows a toast.
            Toast.makeText(mContext, "Empty file", Toast.LENGTH_SHORT).show();
        }
    }

    // Shows the file once the download has completed
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is created as a field initializer, so it exists before the constructor
            // calls downloadFile and registers it. Broadcasts for other download ids return here
            // and leave it registered.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Cursor c = ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(downloadId));
            // Success requires the DownloadManager row to exist and report STATUS_SUCCESSFUL; any
            // other status, or a missing row, shows the failure toast.
            if (c.moveToFirst() && c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                viewFile();
            } else {
                Toast.makeText(mContext, "Downloading Failed...", Toast.LENGTH_SHORT).show();
            }
            c.close();
            // Unregistering after the first matching broadcast means each registration handles one
            // download.
            mContext.unregisterReceiver(onComplete);
        }
    };

    private void viewFile() {
        try {
            // On Android M and later without read permission, the request (code 101) is sent and
            // the dialog is not shown in this call; the result goes to the Activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},101);
            } else {
                ContextThemeWrapper conWrapper = new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(conWrapper);
                mAlertDialog.setTitle("Downloaded!  ");
                mAlertDialog.setMessage("File saved in Download Directory.");
                // The positive button is labelled Cancel and the negative one Open.
                mAlertDialog.setPositiveButton("Cancel", (dialog1, which) -> dialog1.dismiss());
                mAlertDialog.setNegativeButton("Open", (dialog1, which) -> {
                    Intent intent=null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        // From Android N a FileProvider content URI with authority package name
                        // plus ".provider" is used, and read access is granted to the app that
                        // opens it.
                        Uri uri = FileProvider.getUriForFile(mContext,mContext.getPackageName() + ".provider", filePath);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        // Older versions get the MIME type of the file's extension.
                        intent.setDataAndType(Uri.fromFile(filePath), MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filePath.getName())));
                        intent = Intent.createChooser(intent, "Open File");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "No Application available to view file", Toast.LENGTH_SHORT).show();
                        Log.i("re==", "onPostExecute: " + e.getMessage());
                    }
                });
                mAlertDialog.show();
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "No Application available to view this file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The title part of a download's file name: at most its first 8 characters, with a slash made
     * "_" so that it makes no folder, or "" for a null title.
     */
    public static String shortTitle(String title) {
        // Example: "Q3/ReportAB" keeps "Q3/Repor" and becomes "Q3_Repor".
        return title == null ? "" : title.substring(0, Math.min(title.length(), 8)).replace("/", "_");
    }
}
