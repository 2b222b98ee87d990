package us.zoom.contactscenter.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files. format is an ordinal of Bitmap.CompressFormat (0 JPEG, 1 PNG, 2 WEBP).
 */
public class BitmapUtils {
    public static boolean saveBitmap(Bitmap bitmap, String path, int format) {
        if (bitmap == null || path == null || format < 0 || format >= Bitmap.CompressFormat.values().length) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.values()[format], 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
