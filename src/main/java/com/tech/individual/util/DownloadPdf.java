/*
 * Downloads a PDF over HTTP on a background thread, then offers to open it from the main thread.
 * The constructor shows a progress dialog, derives the file name from the URL, runs download on a
 * single-thread executor and posts onPostExecute to the main looper. download stores its result in
 * savedFileUri, which onPostExecute reads; a null value means failure. Below Android Q the bytes
 * go to a file under external storage with a FileProvider URI; from Q on they go into the
 * MediaStore through savePDFFile.
 */
package com.tech.individual.util;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;

import com.tech.individual.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadPdf {

    private static final String TAG = "Download Task";
    private final Context context;
    private final String downloadUrl;
    private final String downloadFileName;
    private final ProgressDialog progressDialog;
    /**
     * Written on the executor thread and read on the main thread after handler.post, which orders
     * the two.
     */
    private Uri savedFileUri;
    File storageDirectory = null;
    File outputFile = null;

    public DownloadPdf(Context context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading...");
        // Cancelable, so the user can close it; the download continues regardless.
        progressDialog.setCancelable(true);
        progressDialog.show();


        // Keeps the two characters before the last slash and everything after it, with slashes
        // replaced: ".../ab/123" gives "ab_123.pdf".
        downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/')-2).replace("/","_") + ".pdf";

        // Use ExecutorService for background thread execution
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // download catches its own exceptions, so onPostExecute is posted whether the download
        // succeeded or not.
        executorService.execute(() -> {
            // Background work
            download();
            // UI thread post-execution
            handler.post(this::onPostExecute);
        });
        // The task above still runs; the executor's thread then ends.
        executorService.shutdown();
    }

    private void download() {
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();

            InputStream input = connection.getInputStream();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // This path is the external storage root plus the app-name folder, not the
                // Downloads directory used from Q on.
                storageDirectory = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name));

                if (!storageDirectory.exists()) {
                    storageDirectory.mkdirs();
                    Log.e(TAG, "Directory Created.");
                }
                outputFile = new File(storageDirectory, downloadFileName);
                // An existing file is kept and then overwritten from the start by the
                // FileOutputStream below.
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                }
                // The URI is set before the copy; if the copy throws, the catch below resets it to
                // null.
                savedFileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",outputFile);
                FileOutputStream output = new FileOutputStream(outputFile);
                byte[] buffer = new byte[1024];
                int bytesRead;
                while (((bytesRead = input.read(buffer)) != -1)) {
                    output.write(buffer, 0, bytesRead);
                }


                output.close();
            } else {
                savedFileUri = savePDFFile(context,input, downloadFileName, context.getString(R.string.app_name));
            }

            input.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure lands here, including an HTTP error status that makes getInputStream
            // throw, and the null value makes onPostExecute show the failure toast.
            savedFileUri = null;
            Log.e(TAG, "Download Error Exception " + e.getMessage());
        }
    }

    void onPostExecute() {
        // The dialog is dismissed first, before success or failure is shown.
        progressDialog.dismiss();
        try {
            if (savedFileUri != null) {
                ContextThemeWrapper conWrapper = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(conWrapper);
                mAlertDialog.setTitle("Downloaded!  ");
                mAlertDialog.setMessage("File saved in Download Directory.");
                mAlertDialog.setPositiveButton("Cancel", (dialog, which) -> dialog.dismiss());
                mAlertDialog.setNegativeButton("Open", (dialog, which) -> {
                    Intent intent;
                    // From Android N the intent carries only the URI with read access; older
                    // versions also set the PDF type and wrap it in a chooser.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(savedFileUri);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(savedFileUri,"application/pdf");
                        intent = Intent.createChooser(intent, "Open File");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No Application available to view file", Toast.LENGTH_SHORT).show();
                        Log.i("re==", "onPostExecute: " + e.getMessage());
                    }
                });
                mAlertDialog.show();
            } else {
                Log.e(TAG, "Download Failed");
                Toast.makeText(context, "Downloading Failed...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.myLooper()).postDelayed(() -> {}, 3000);
            Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());
        }
    }

    private Uri savePDFFile(final Context context, InputStream input, final String displayName, final String subFolder) throws IOException {
        String rootDirectory = Environment.DIRECTORY_DOWNLOADS;
        String relativePath;

        // Example: subFolder "Docs" gives the relative path "Download/Docs"; an empty or null
        // subFolder saves straight into Download.
        if (!TextUtils.isEmpty(subFolder)) {
            relativePath = rootDirectory + File.separator + subFolder;
        } else {
            relativePath = rootDirectory;
        }
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.Files.FileColumns.TITLE, "Document");
        // DATE_ADDED is in seconds while DATE_TAKEN is in milliseconds.
        values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        final ContentResolver resolver = context.getContentResolver();
        OutputStream stream = null;
        Uri uri = null ;
        try {
            final Uri contentUri = MediaStore.Files.getContentUri("external");
            uri = resolver.insert(contentUri, values);

            if (uri != null) {
                // The copy stops at end of stream; the streams are closed both explicitly and by
                // try-with-resources.
                try (ParcelFileDescriptor pdf = context.getContentResolver().openFileDescriptor(uri, "w");
                     FileOutputStream fos = new FileOutputStream(pdf.getFileDescriptor())) {

                    // Write the data in the file
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = input.read(buffer)) > 0) {
                        fos.write(buffer, 0, read);
                    }
                    fos.close();
                    input.close();
                    pdf.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    // A copy cut short is not published: the catch below deletes the entry.
                    throw e;
                }
            }

            values.clear();
            // Clearing values first means only the pending flag is updated, and the other columns
            // stay as inserted.
            values.put(MediaStore.Audio.Media.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);

            // This stream is not written to. A null result throws, which sends control to the
            // delete in the catch below; a non-null one is closed in finally.
            stream = resolver.openOutputStream(uri);

            if (stream == null) {
                throw new IOException("Failed to get output stream.");
            }



            return uri;
        } catch (IOException e) {
            // Don't leave an orphan entry in the MediaStore
            resolver.delete(uri, null, null);
            // The exception is rethrown to download, whose catch turns it into a null
            // savedFileUri.
            throw e;
        } finally {
            if (stream != null) {
                stream.close();

            }
        }
    }

}
