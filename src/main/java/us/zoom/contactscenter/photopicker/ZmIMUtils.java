/*
 * Static helpers the picker uses to vet files before sending or opening them: resolving MIME
 * types, detecting videos, reading file sizes and checking them against a limit, showing
 * restriction dialogs, and opening a file with ACTION_VIEW. Under scoped storage, a path string is
 * handled as a URI and resolved through FileInfo, then a real-path lookup, then the
 * ContentResolver. Otherwise it is handled as a filesystem path. Lookups that need a Context use
 * the application from ZoomCCInterface.INSTANCE.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.data.FileInfo;
import us.zoom.contactscenter.util.ZmFileUtils;
import us.zoom.contactscenter.util.ActivityLauncher;
import us.zoom.contactscenter.util.ZmMimeTypeUtils;
import us.zoom.contactscenter.util.ZmStringUtils;

public class ZmIMUtils {
    // Size limit used when no maximum file size is given
    public static final long MAX_FILE_SIZE = 50 * 1024 * 1024L;
    public static final String TAG = "ZmIMUtils";

    /**
     * An empty URL is never allowed. An upload is allowed without a type check. Any other action
     * is allowed exactly when getMimeType resolves a non-empty type.
     */
    public static boolean isAllowed(FragmentActivity activity, String action, String url, boolean isUploadAction) {
        if (TextUtils.isEmpty(url)) return false;

        if (isUploadAction) {
            return true;
        }

        String mimeType = getMimeType(url);
        return isAllowed(activity, mimeType, action);
    }

    /**
     * Returns true for any non-empty MIME type.
     */
    public static boolean isAllowed(FragmentActivity activity, String mimeType, String action) {
        return !ZmStringUtils.Companion.isNullOrEmpty(mimeType);
    }

    /**
     * Returns "" for an empty path or a type that cannot be resolved. Under scoped storage it
     * tries the FileInfo MIME type first, then the extension of the resolved real path, and
     * finally the ContentResolver type, normalized.
     */
    public static String getMimeType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        String type = "";
        if (ZmFileUtils.Companion.isScopedStorage()) {
            FileInfo fileInfo = ZmFileUtils.Companion.getFileInfo(ZoomCCInterface.INSTANCE.getApplication(), Uri.parse(filePath));
            if (fileInfo != null) {
                type = fileInfo.getMimeType();
            }

            if (ZmStringUtils.Companion.isNullOrEmpty(type)) {
                String uriPath = ZmFileUtils.Companion.getFilePath(ZoomCCInterface.INSTANCE.getApplication(), Uri.parse(filePath));
                if (!ZmStringUtils.Companion.isNullOrEmpty(uriPath)) {
                    type = ZmMimeTypeUtils.Companion.getMimeTypeByPath(uriPath);
                } else {
                    type = ZoomCCInterface.INSTANCE.getApplication().getContentResolver().getType(Uri.parse(filePath));
                    type = ZmMimeTypeUtils.Companion.normalizeMimeType(type);
                }
            }
        } else {
            File targetFile = new File(filePath);
            String name = targetFile.getName();
            if (!ZmStringUtils.Companion.isNullOrEmpty(name)) {
                // Without scoped storage, only an existing regular file is typed, by its name. A
                // missing file or a directory gives "".
                if (targetFile.exists() && targetFile.isFile()) {
                    if (ZmMimeTypeUtils.Companion.getMimeTypeByPath(name) != null) {
                        type = ZmMimeTypeUtils.Companion.getMimeTypeByPath(name);
                    }
                }
            }
        }
        return type;
    }

    public static void showFileRestriction(FragmentActivity activity) {
        showFileRestriction(activity, false);
    }

    public static void showFileRestriction(FragmentActivity activity, boolean isUploadRestriction) {
    }

    public static void showUploadRestriction(FragmentActivity activity) {
        showFileRestriction(activity, true);
    }

    /**
     * The same video rule the photo adapter uses: URI strings are checked by their resolved
     * "video/" MIME prefix, and plain paths by the path itself.
     */
    public static boolean isVideoFile(String url) {
        if (ZmStringUtils.Companion.isNullOrEmpty(url)) {
            return false;
        }

        boolean isVideo;
        if (url.startsWith("content:") || url.startsWith("file:")) {
            String mimeType = ZmFileUtils.Companion.getMimeType(ZoomCCInterface.INSTANCE.getApplication(), Uri.parse(url));
            isVideo = ZmStringUtils.Companion.isNullOrEmpty(mimeType) ? false : mimeType.startsWith("video/");
        } else {
            isVideo = ZmMimeTypeUtils.Companion.isVideoFile(url);
        }
        return isVideo;
    }

    /**
     * Restrictions are always reported as enabled.
     */
    public static boolean isRestrictionEnabled() {
        return true;
    }

    public static void showFileTypeRestriction(FragmentActivity context, String fileType) {
        showFileTypeRestriction(context, fileType, true);
    }

    /**
     * A null activity or an empty type shows nothing. Otherwise the upload or download message is
     * filled with the type and shown in a message dialog tagged with the dialog's class name.
     */
    public static void showFileTypeRestriction(FragmentActivity context, String fileType, boolean isUpload) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(fileType)) {
            return;
        }
        String msg = context.getString(isUpload ? R.string.zm_mm_retriction_upload_file_type_311833 :
                R.string.zm_mm_retriction_download_file_type_311833, fileType);
        PickerDialogs.MessageDialog.newInstance(msg)
                .show(context.getSupportFragmentManager(), PickerDialogs.MessageDialog.class.getName());
    }

    /**
     * Returns 0 for an empty path or a size it cannot find. Under scoped storage it tries the
     * FileInfo size, then the length of the resolved real file, then the MediaStore SIZE column.
     */
    public static long getFileSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) return 0;

        long size = 0;
        if (ZmFileUtils.Companion.isScopedStorage()) {
            FileInfo fileInfo = ZmFileUtils.Companion.getFileInfo(ZoomCCInterface.INSTANCE.getApplication(), Uri.parse(filePath));
            size  = fileInfo == null? 0: fileInfo.getSize();
            if (size <= 0) {
                String realPath = ZmFileUtils.Companion.getFilePath(ZoomCCInterface.INSTANCE.getApplication(), Uri.parse(filePath));
                // nullToEmpty keeps the File constructor away from null. The empty check next to
                // it stops an empty path from being used.
                File targetFile = new File(ZmStringUtils.Companion.nullToEmpty(realPath));
                if (!ZmStringUtils.Companion.isNullOrEmpty(realPath) && targetFile.length() > 0) {
                    size = targetFile.length();
                } else {
                    Cursor cursor = ZoomCCInterface.INSTANCE.getApplication().getContentResolver().query(Uri.parse(filePath), new String[]{MediaStore.Files.FileColumns.SIZE}, null, null);
                    if (cursor != null) {
                        try {
                            // The result of moveToFirst is not checked. On an empty cursor, the
                            // read throws and is caught, so size keeps its earlier value of zero
                            // or less.
                            cursor.moveToFirst();
                            int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
                            size = cursor.getLong(sizeIndex);
                        } catch (Exception ex) {
                        } finally {
                            // The cursor is closed even when the read fails.
                            cursor.close();
                        }
                    }
                }
            }
        } else {
            File targetFile = new File(filePath);
            if (targetFile.exists() && targetFile.isFile()) {
                size = targetFile.length();
            }
        }

        return size;
    }

    /**
     * filePath must be non-null. content: URIs are sized only through FileInfo, in either storage
     * mode. A size of zero or an unknown size fails the check, so files whose size cannot be read
     * are rejected.
     */
    public static boolean isSizeWithinLimit(long maxFileSize, String filePath) {
        long size;
        if (filePath.startsWith("content:")) {
            Context application = ZoomCCInterface.INSTANCE.getApplication();
            FileInfo fileInfo = application != null ? ZmFileUtils.Companion.getFileInfo(application, Uri.parse(filePath)) : null;
            size = fileInfo == null ? 0 : fileInfo.getSize();
        } else {
            size = getFileSize(filePath);
        }

        if (size <= 0) {
            return false;
        }

        return isSizeWithinLimit(maxFileSize, size);
    }

    /**
     * A maxFileSize of zero or less falls back to MAX_FILE_SIZE (52,428,800 bytes), so a 60 MB
     * file is rejected. A size equal to the limit passes, so 10,485,760 bytes against a 10,485,760
     * limit is allowed.
     */
    public static boolean isSizeWithinLimit(long maxFileSize, long fileSize) {
        if (maxFileSize <= 0) {
            if (fileSize > MAX_FILE_SIZE) {
                return false;
            }
        } else {
            if (fileSize > maxFileSize) {
                return false;
            }
        }
        return true;
    }

    public static void showFileSizeRestriction(FragmentActivity activity, long maxSize) {
        if (activity == null) {
            return;
        }
        // The byte limit is shown in whole megabytes, truncated. For example, 15,728,640 shows as
        // 15 and 1,500,000 shows as 1.
        String msg = activity.getString(R.string.zm_mm_retriction_download_file_size_311833, maxSize / (1024 * 1024));
        PickerDialogs.MessageDialog.newInstance(msg)
                .show(activity.getSupportFragmentManager(), PickerDialogs.MessageDialog.class.getName());
    }

    /**
     * Sends the URL as the data of a VIEW intent. If the launch throws, for example because no app
     * can handle it, the exception is swallowed and nothing is shown.
     */
    public static void openFile(Context context, String url) {
        if (context == null) return;
        if (ZmStringUtils.Companion.isNullOrEmpty(url)) return;

        Uri fileURI = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(fileURI);
        try {
            ActivityLauncher.start(context, intent);
        } catch (Exception ex) {
        }

    }
}
