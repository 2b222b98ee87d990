// Stand-in for the vendor video SDK's file helpers (the SDK can't be had).
package us.zoom.video_sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {
    public static String getTempPath(Context context) {
        return context == null ? null : context.getCacheDir().getAbsolutePath();
    }

    /**
     * The file path of a file:// URI, or the data column of a content URI; null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
