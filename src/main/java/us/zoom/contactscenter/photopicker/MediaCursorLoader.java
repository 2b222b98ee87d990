/*
 * A CursorLoader over MediaStore's external files table that builds its selection and arguments
 * from two flags, sorted by date added.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Loads the device's images (and GIFs and videos when asked), newest first, with the columns that
 * MediaFolderLoader reads.
 */
public class MediaCursorLoader extends CursorLoader {

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DURATION
    };

    public MediaCursorLoader(Context context, boolean showGif, boolean showVideo) {
        // The selection and its arguments must grow together. The three fixed image types come
        // first, then gif, then the video pattern, and each ? takes the next value from mimeTypes
        // in that order.
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION,
                "mime_type=? or mime_type=? or mime_type=?" + (showGif ? " or mime_type=?" : "") + (showVideo ? " or mime_type like ?" : ""),
                mimeTypes(showGif, showVideo), MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    private static String[] mimeTypes(boolean showGif, boolean showVideo) {
        java.util.List<String> types = new java.util.ArrayList<>(java.util.Arrays.asList("image/jpeg", "image/png", "image/jpg"));
        if (showGif) {
            types.add("image/gif");
        }
        if (showVideo) {
            // The pattern is matched with LIKE, so every video MIME type passes, video/mp4 among
            // them.
            types.add("video/%");
        }
        return types.toArray(new String[0]);
    }
}
