/*
 * Builds an upload part from a content Uri. create reads the whole content into memory and takes
 * its MIME type from the content resolver. It names the part after the file's display name, which
 * name looks up with a fallback.
 */
package com.tech.individual.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Turns a picked content Uri into the multipart file part of an upload.
 */
public class FilePart {

    public static String name(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Goes to the fallback when the cursor is null, has no row, or the name is null. Any
            // query error is printed and handled the same way.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    public static MultipartBody.Part create(Context context, Uri uri, String formName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            // Each read returns at most 8192 bytes, so a 20000-byte file takes at least three
            // reads: 8192 + 8192 + 3616.
            while ((read = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        }
        String type = context.getContentResolver().getType(uri);
        // A type the resolver can't report becomes application/octet-stream.
        RequestBody body = RequestBody.create(bytes.toByteArray(), MediaType.parse(type != null ? type : "application/octet-stream"));
        return MultipartBody.Part.createFormData(formName, name(context, uri), body);
    }
}
