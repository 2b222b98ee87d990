/*
 * Describes one image or video file by id, directory, file name, size, capture and modification
 * times and kind. From those fields it derives a full path, display text and a media-store content
 * uri. The eight-argument constructor fills the fields that getFullPath, buildUri, the formatters
 * and compareTo read. path and uri are set separately, and only exists() reads path. Equality and
 * hash code use id alone, while ordering sorts newest dateTaken first and breaks ties by higher
 * id.
 */
package lanmenex;

import android.net.Uri;

import java.io.File;

import zendarix.StringBuilderFactory;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.util.TimeUtils;
import us.zoom.contactscenter.util.ZmFileUtils;
import us.zoom.contactscenter.util.ZmMimeTypeUtils;

/**
 * 资源item
 */
public class MediaItem implements Comparable<MediaItem> {

    /**
     * buildUri appends the id to this prefix when isVideo is true, and to IMAGE_MEDIA_PREFIX
     * otherwise.
     */
    public static final String VIDEO_MEDIA_PREFIX = "content://media/external/video/media/";

    public static final String IMAGE_MEDIA_PREFIX = "content://media/external/images/media/";

    /**
     * 标记的id
     */
    public int id;


    /**
     * 文件mimeType
     */
    public String mimeType;

    /**
     * 文件所在的路径
     */
    public String directory;

    /**
     * 文件名
     */
    public String fileName;

    /**
     * 文件大小
     */
    public long size;

    /**
     * 文件拍摄时间（秒）
     */
    public long dateTaken;

    /**
     * 图片还是视频，true是视频
     */
    public boolean isVideo;

    /**
     * 文件最后更新时间
     */
    public long dateModified;

    /**
     * 文件path
     */
    public String path;

    /**
     * 文件uri
     */
    public Uri uri;

    /**
     * The media store bucket (folder) of the file, and the length of a video in milliseconds.
     */
    public String bucketId;
    public long duration;
    public String title;

    public String folder;

    /**
     * 无参构造函数
     */
    public MediaItem() {
    }

    /**
     * 只包含path和id的构造函数
     */
    public MediaItem(int id, String path) {
        // Only id and path are set here; exists() works from path, while getFullPath, buildUri and
        // the formatters read fields left at their defaults.
        this.id = id;
        this.path = path;
    }

    public MediaItem(int id, String mimeType, String directory, String fileName, long size, long dateTaken, boolean isVideo, long dateModified) {
        this.id = id;
        this.mimeType = mimeType;
        this.directory = directory;
        this.fileName = fileName;
        this.size = size;
        this.dateTaken = dateTaken;
        this.isVideo = isVideo;
        this.dateModified = dateModified;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean exists() {
        // Checks the separate path field, not getFullPath, so an item built with directory and
        // fileName but no path reports false.
        if (path == null) {
            return false;
        }
        return new File(path).exists();
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public long getSize() {
        return size;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public long getDuration() {
        return duration;
    }

    public long getDateModified() {
        return dateModified;
    }

    public int getId() {
        return id;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public String getFullPath() {
        // Plain concatenation with no separator added. Example: "/sdcard/DCIM/" and "a.jpg" give
        // "/sdcard/DCIM/a.jpg", so directory must already end with a slash.
        return directory + fileName;
    }

    public String getSizeText() {
        // Formats the byte count using the application context obtained from ZoomCCInterface.
        return ZmFileUtils.Companion.formatFileSize(ZoomCCInterface.INSTANCE.getApplication(), size);
    }

    public String getFormattedDate() {
        // dateTaken is in seconds and the formatter receives milliseconds, so 60 becomes 60000.
        return TimeUtils.formatDateWithSystemPattern(
                ZoomCCInterface.INSTANCE.getApplication(), dateTaken * 1000);
    }

    public boolean isSupportedMimeType() {
        // Judged from the file name alone; the mimeType field is not consulted.
        return ZmMimeTypeUtils.Companion.isImageFile(fileName) || ZmMimeTypeUtils.isVideoFile(fileName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem that = (MediaItem) obj;
        // Two items with the same id are equal even if every other field differs.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps the hash consistent with equals, which compares only id.
        return id;
    }

    /**
     * 根据类型前缀和id拼接媒体uri
     */
    public Uri buildUri() {
        final String uriPrefix = isVideo ? VIDEO_MEDIA_PREFIX : IMAGE_MEDIA_PREFIX;
        return Uri.parse(
                StringBuilderFactory.create(uriPrefix)
                        .append(getId()).toString());
    }

    /**
     * 按拍摄时间降序排列，时间相同时按id降序
     */
    @Override
    public int compareTo(MediaItem another) {
        if (this.dateTaken == another.dateTaken) {
            // Ties go to the higher id first: with this.id 5 and another.id 3, compare(3, 5)
            // returns -1, so this item sorts ahead.
            return Integer.compare(another.id, this.id);
        } else {
            // Example: this.dateTaken 200 and another.dateTaken 100 give -1, so the newer item
            // comes first. Comparing instead of subtracting keeps large long values from
            // overflowing.
            return another.dateTaken < this.dateTaken ? -1 : 1;
        }
    }
}
