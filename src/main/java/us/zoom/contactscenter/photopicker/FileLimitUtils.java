/*
 * Static checks the photo picker runs on a file, each a direct call into ZmIMUtils: whether a path
 * may be selected, whether it is a video, and showing the upload restriction message.
 */
package us.zoom.contactscenter.photopicker;

import us.zoom.contactscenter.app.ZMActivity;

/**
 * The picker's checks on a file before it joins the selection.
 */
public final class FileLimitUtils {

    private FileLimitUtils() {
    }

    /**
     * A file can be picked when its mime type is known.
     */
    public static boolean isSelectable(long sessionId, String path) {
        return ZmIMUtils.isAllowed(null, "", path, false);
    }

    public static boolean isVideoPath(String path) {
        return ZmIMUtils.isVideoFile(path);
    }

    public static void showSelectionLimit(ZMActivity activity, long sessionId) {
        ZmIMUtils.showUploadRestriction(activity);
    }
}
