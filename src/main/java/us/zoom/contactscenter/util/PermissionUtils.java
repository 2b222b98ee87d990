/*
 * Wraps Android runtime-permission checks and requests for a ZMActivity or a fragment hosted in
 * one. Most fragment overloads first resolve the host activity and give up, returning false or
 * doing nothing, when it is not a ZMActivity, then delegate to the activity overloads. Checks pass
 * without asking the system when SdkSupport reports no Android 6 support, and otherwise require
 * every listed permission to be granted. The ensure methods pair a check with a request: they
 * return false after starting a request, so the caller resumes from the permission result matched
 * by request code.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import us.zoom.contactscenter.app.ZMActivity;

public class PermissionUtils {
    /**
     * Request codes handed back with the permission result; REQUEST_CODE_READ_STORAGE and
     * REQUEST_CODE_WRITE_STORAGE share the value 2, so a handler keyed on the code treats them the
     * same.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_READ_STORAGE = 2;
    public static final int REQUEST_CODE_STORAGE_SETTINGS = 3;
    public static final int REQUEST_CODE_WRITE_STORAGE = 2;
    public static final String[] READ_STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE"};
    public static final String TAG = "ZmPermissionUIUtils";
    public static final String[] VISUAL_USER_SELECTED_PERMISSIONS = {"android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
    public static final String[] WRITE_STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    public static final String[] CAMERA_STORAGE_PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Bit flags read by getMediaPermissions; ALL_FLAGS has the low eight bits set, so it includes
     * VISUAL_USER_SELECTED_FLAG.
     */
    public interface PermissionFlags {
        int ALL_FLAGS = 255;
        int VISUAL_USER_SELECTED_FLAG = 1;
    }

    /**
     * Builds the list from flags and passes allowSelected through as the request code; when
     * getMediaPermissions yields an empty array, that empty array is still handed to the request.
     */
    public static void requestMediaPermissions(Fragment fragment, int allowSelected, int flags) {
        requestPermissions(fragment, getMediaPermissions(flags), allowSelected);
    }

    /**
     * Returns true without asking the system when SdkSupport reports no Android 6 support;
     * otherwise both read and write storage must be granted.
     */
    public static boolean hasStoragePermissions(ZMActivity activity) {
        if (!SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return true;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return checkPermissions(activity, STORAGE_PERMISSIONS);
        }
        return true;
    }

    public static void requestWritePermissions(Fragment fragment, int reqCode) {
        requestPermissions(fragment, WRITE_STORAGE_PERMISSIONS, reqCode);
    }


    public static boolean hasReadStoragePermissions(ZMActivity activity) {
        if (!SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return true;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return checkPermissions(activity, READ_STORAGE_PERMISSIONS);
        }
        return true;
    }

    public static boolean hasWriteStoragePermissions(ZMActivity activity) {
        if (!SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return true;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return checkPermissions(activity, WRITE_STORAGE_PERMISSIONS);
        }
        return true;
    }

    /**
     * Sends the request through ZMActivity without first checking which permissions are already
     * granted.
     */
    public static void requestPermissions(ZMActivity activity, String[] permissions, int reqCode) {
        activity.requestPermission( permissions, reqCode);
    }

    public static void requestWritePermissions(ZMActivity activity, int reqCode) {
        requestPermissions(activity,
                WRITE_STORAGE_PERMISSIONS, reqCode);
    }

    /**
     * Requests camera together with write storage, while ensureCameraPermissions checks only the
     * camera permission before calling this.
     */
    public static void requestCameraPermissions(ZMActivity activity, int reqCode) {
        requestPermissions(activity,
                CAMERA_STORAGE_PERMISSIONS, reqCode);
    }

    public static void requestCameraPermissions(Fragment fragment, int reqCode) {
        requestPermissions(fragment, CAMERA_STORAGE_PERMISSIONS, reqCode);
    }

    /**
     * Does nothing when the fragment is not added or its host is not a ZMActivity, so no result
     * callback follows in those cases. Exceptions thrown by the request are caught and dropped.
     */
    public static void requestPermissions(Fragment fragment, String[] permissions, int reqCode) {
        if (!fragment.isAdded()) {
            return;
        }
        if (!(fragment.getActivity() instanceof ZMActivity)) {
            return;
        }

        try {
            fragment.requestPermissions(permissions, reqCode);
        } catch (Exception ignored) {
        }
    }

    /**
     * A host that is not a ZMActivity, including no host at all, reads as lacking the permissions.
     */
    public static boolean checkPermissions(Fragment fragment, String[] permissions) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return false;
        }
        return checkPermissions((ZMActivity) activity, permissions);
    }

    public static boolean hasStoragePermissions(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return false;
        }
        return hasStoragePermissions((ZMActivity) activity);
    }

    public static boolean hasReadStoragePermissions(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return false;
        }
        return hasReadStoragePermissions((ZMActivity) activity);
    }

    /**
     * Each permission must return 0 from checkSelfPermission; the first other value ends the loop
     * with false. An empty array, or no Android 6 support, yields true.
     */
    public static boolean checkPermissions(ZMActivity activity, String[] permissions) {
        if (SdkSupport.Companion.getDefault().supportsAndroid6()) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != 0) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Returns true when already granted; otherwise starts a write-storage request with code 3, the
     * value of REQUEST_CODE_STORAGE_SETTINGS, and returns false.
     */
    public static boolean ensureWritePermissions(ZMActivity activity) {
        if (!SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return true;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid6() && !checkPermissions(activity,
                WRITE_STORAGE_PERMISSIONS)) {
            requestWritePermissions(activity, 3);
            return false;
        }
        return true;
    }

    /**
     * Same rule as the ZMActivity overload, for callers holding only a Context.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (SdkSupport.Companion.getDefault().supportsAndroid6()) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != 0) {
                    return false;
                }
            }
        }
        return true;
    }



    /**
     * On a missing camera grant, requests camera plus write storage with code 1 and returns false.
     */
    public static boolean ensureCameraPermissions(ZMActivity activity) {
        if (!checkPermissions(activity, CAMERA_PERMISSIONS)) {
            requestCameraPermissions(activity, 1);
            return false;
        }
        return true;
    }



    /**
     * A host that is not a ZMActivity gives false before the Android 6 check runs, and the request
     * goes through the fragment, so its result is delivered to that fragment.
     */
    public static boolean ensureWritePermissions(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return false;
        }
        if (!SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return true;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid6() && !checkPermissions((ZMActivity) activity, WRITE_STORAGE_PERMISSIONS)) {
            requestWritePermissions(fragment, 3);
            return false;
        }
        return true;
    }


    /**
     * Checks only CAMERA through the host activity but requests camera plus write storage through
     * the fragment with code 1.
     */
    public static boolean ensureCameraPermissions(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return false;
        }
        if (!checkPermissions((ZMActivity) activity, CAMERA_PERMISSIONS)) {
            requestCameraPermissions(fragment, 1);
            return false;
        }
        return true;
    }


    public static boolean hasWriteStoragePermissions(Context context) {
        if (!SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return true;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return checkPermissions(context, WRITE_STORAGE_PERMISSIONS);
        }
        return true;
    }

    /**
     * Returns null instead of an array when SdkSupport reports no Android 6 support, so callers
     * must handle null.
     */
    public static String[] getWriteStoragePermissions() {
        if (!SdkSupport.Companion.getDefault().supportsAndroid6() || !SdkSupport.Companion.getDefault().supportsAndroid6()) {
            return null;
        }
        return WRITE_STORAGE_PERMISSIONS;
    }

    /**
     * Reports permanently denied whenever no rationale should be shown, which the platform also
     * reports for a permission never requested, so the answer is only meaningful after a denial. A
     * host that is not a ZMActivity gives false.
     */
    public static boolean isPermanentlyDenied(Fragment fragment, String permission) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return false;
        }
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * True means no request was needed; otherwise the single permission is requested and false is
     * returned.
     */
    @Deprecated
    public static boolean requestPermission(ZMActivity activity, String permission, int reqCode) {
        if (!SdkSupport.Companion.getDefault().supportsAndroid6() || activity.checkSelfPermission(permission) == 0) {
            return true;
        }
        activity.requestPermission(new String[]{permission}, reqCode);
        return false;
    }

    @Deprecated
    public static boolean requestPermission(Fragment fragment, String permission, int reqCode) {
        return requestMissingPermissions(fragment, new String[]{permission}, reqCode);
    }

    /**
     * Collects only the permissions not yet granted, in input order with duplicates removed by the
     * LinkedHashSet, and requests just those through the fragment. Example: for CAMERA, WRITE,
     * CAMERA with only WRITE granted, the request holds CAMERA alone and the result is false. True
     * means nothing was missing.
     */
    @Deprecated
    public static boolean requestMissingPermissions(Fragment fragment, String[] permissions,
                                                    int reqCode) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return false;
        }
        if (SdkSupport.Companion.getDefault().supportsAndroid6()) {
            Set<String> permissionSet = new LinkedHashSet<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != 0) {
                    permissionSet.add(permission);
                }
            }
            if (!CollectionUtils.isEmpty(permissionSet)) {
                String[] mMissingPermissionStrArr = new String[permissionSet.size()];
                permissionSet.toArray(mMissingPermissionStrArr);
                fragment.requestPermissions(mMissingPermissionStrArr, reqCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system details page for this app, addressed by a package URI built from the
     * context's package name, and starts it from the fragment.
     */
    public static void openAppSettings(Context context, Fragment fragment) {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        fragment.startActivity(intent);
    }

    /**
     * Only with SdkSupport reporting Android 14 support and bit 1 of flags set does the list get
     * READ_MEDIA_VISUAL_USER_SELECTED; every other case returns an empty array, never null.
     * Example: flags 255 on Android 14 yields one entry, flags 0 yields none.
     */
    public static String[] getMediaPermissions(int flags) {
        List<String> permissions = new ArrayList<>();
        if (SdkSupport.Companion.getDefault().supportsAndroid14()) {
            if ((flags & 1) == 1) {
                permissions.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
            }
        } else if (!SdkSupport.Companion.getDefault().supportsAndroid6()) {
        }
        return (String[]) permissions.toArray(new String[permissions.size()]);
    }
}
