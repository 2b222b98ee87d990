package us.zoom.contactscenter.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import us.zoom.contactscenter.ZoomCCInterface;

public class VideoThumbnailUtils {
    public static final String TAG = "ZMMediaUtils";

    /**
     * Saves the first available frame at full size. The frame is recycled after saving, and the
     * result is false when no frame could be read.
     */
    public static boolean saveThumbnail(String videoPath, String savePath, int format) {
        Bitmap frame = getFrame(videoPath);
        if (frame == null) return false;

        boolean saved = BitmapUtils.saveBitmap(frame, savePath, format);

        if (!frame.isRecycled()) frame.recycle();
        return saved;
    }

    /**
     * Check if input path has video
     *
     * @param path The video path
     * @return {@code true} if the input path has video, {@code false} if the path is empty or can't be read.
     */
    public static boolean hasVideo(String path) {
        // Returns false for an empty path without opening a retriever. Any failure to open or read
        // the source also returns false.
        if (ZmStringUtils.Companion.isNullOrEmpty(path)) return false;

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(path);
            String hasVideo = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            metadataRetriever.release();
            // The retriever reports the has-video key as the literal "yes".
            return ZmStringUtils.Companion.equalsNullSafe("yes", hasVideo);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return true if the bitmap was saved
     */
    public static boolean saveThumbnail(String videoPath, String savePath, int width, int height, int format) {
        Bitmap thumbnail = createThumbnail(videoPath, width, height);
        if (thumbnail == null) return false;
        boolean saved = BitmapUtils.saveBitmap(thumbnail, savePath, format);
        if (!thumbnail.isRecycled()) thumbnail.recycle();
        return saved;
    }

    /**
     * Returns null when the source cannot be opened or no frame is available, because every
     * exception is swallowed.
     */
    public static Bitmap getFrame(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(videoPath);
            bitmap = mmr.getFrameAtTime();
            mmr.release();
        } catch (Exception exception) {
        }
        return bitmap;
    }

    /**
     * ts is in microseconds. This overload returns the sync frame closest to that time, not an
     * exact frame.
     */
    public static Bitmap getFrame(String videoPath, long ts) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(videoPath);
            bitmap = mmr.getFrameAtTime(ts);
            mmr.release();
        } catch (Exception exception) {
        }
        return bitmap;
    }

    /**
     * Create a video thumbnail for a video. May return null if the video is corrupt or the format is unsupported.
     *
     * @param videoPath       the path of video file
     * @param width           The width of the thumbnail
     * @param height          The height of the thumbnail
     */
    @Nullable
    @SuppressLint("NewApi")
    public static Bitmap createThumbnail(String videoPath, int width, int height) {
        // A missing file returns null before any decoder is created.
        File image = new File(videoPath);
        if (!image.exists()) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            // One branch builds the thumbnail from a File at the exact Size. The other makes a
            // MINI_KIND thumbnail and scales it. OPTIONS_RECYCLE_INPUT frees that intermediate
            // bitmap.
            if (MediaCapabilities.support.isVideoSupported()) {
                bitmap = android.media.ThumbnailUtils.createVideoThumbnail(image, new Size(width, height),
                        null);
            } else {
                bitmap = android.media.ThumbnailUtils.createVideoThumbnail(videoPath,
                        MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    bitmap = android.media.ThumbnailUtils.extractThumbnail(bitmap, width, height,
                            android.media.ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                }
            }
        } catch (IOException e) {
        }

        return bitmap;
    }

    /**
     * @return the video duration of input uri in millisecond.
     */
    public static long getDuration(Uri uri) {
        // The result is 0 when the source cannot be read or has no duration.
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(ZoomCCInterface.INSTANCE.getApplication(), uri);
            String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!ZmStringUtils.Companion.isNullOrEmpty(time)) {
                // parseInt limits the duration to Integer.MAX_VALUE, which is 2147483647 ms or
                // about 24.8 days. A longer duration throws, the exception is caught, and the
                // method returns 0.
                duration = Integer.parseInt(time);
            }
            mmr.release();
        } catch (Exception e) {
        }
        return duration;
    }
}
