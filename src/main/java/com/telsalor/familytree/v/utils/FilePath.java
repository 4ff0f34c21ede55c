/*
 * Maps a picked image's Uri to a file path. A file Uri gives its path directly; any other Uri is
 * looked up in the content resolver's image data column.
 */
package com.telsalor.familytree.v.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked image into the file path that the upload reads.
 */
public class FilePath {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor, or a cursor with no first row, yields null, so callers must handle a
        // missing path.
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            // Closing the cursor in finally also releases it when getColumnIndexOrThrow throws.
            cursor.close();
        }
    }
}
