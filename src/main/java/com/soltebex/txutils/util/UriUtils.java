/*
 * Resolves a Uri to a file path: file Uris give their path directly, content Uris are queried for
 * the MediaStore DATA column, and anything else gives null.
 */
package com.soltebex.txutils.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * File path behind a file:// or content:// uri; null when it cannot be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Only the DATA column is asked for; a provider without it makes
                // getColumnIndexOrThrow throw, which the catch turns into a null result.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // The finally closes the cursor on every path, including the early return of the
                // found path.
                if (cursor != null) cursor.close();
            }
        }
        return null;
    }
}
