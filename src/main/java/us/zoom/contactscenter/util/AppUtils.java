/*
 * Static Android helpers: a main-thread test, a picture-in-picture permission check, moving a task
 * to the back or front, and reading the app's own signing certificates. The methods share no
 * state, and each call queries the relevant system service or PackageManager afresh. Failures in
 * moving a task to the front or reading signatures are swallowed, so callers get a report or a
 * null instead of an exception.
 */
package us.zoom.contactscenter.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

public class AppUtils {

    public static final String TAG = "ZmAppUtils";

    /**
     * Compares the caller's thread id with that of the main looper's thread, so it is true only
     * when called on the UI thread.
     */
    public static boolean isMainThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    public static boolean isPictureInPictureAllowed(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns an error mode instead of throwing a SecurityException.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                context.getApplicationInfo().uid, context.getPackageName());
        // Only MODE_ALLOWED counts; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean moveActivityToBack(Activity activity, boolean nonRoot) {
        // With nonRoot false, the system moves the task only if this activity is its root; the
        // return value tells whether the move happened.
        boolean success = activity.moveTaskToBack(nonRoot);
        return success;
    }

    public static void moveTaskToFront(Context context, int taskId, int flags) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(taskId, flags);
        } catch (Exception e) {
            // The exception is reported and not rethrown, so the caller gets no sign that the move
            // failed.
            ErrorReporter.report(e);
        }

    }

    /**
     * Return the signing signature array from package info.
     *
     * @param context any context instance
     * @return the signing signature array, or null if it cannot be read
     */
    public static Signature[] getSigningSignatures(Context context) {
        try {
            SdkSupport.Checks osUtils = SdkSupport.Companion.getDefault();
            // On Android 9+ both flags are requested but only signingInfo is read below; earlier
            // versions read the legacy signatures array.
            int flags = osUtils.supportsAndroid9()
                    ? PackageManager.GET_SIGNING_CERTIFICATES | PackageManager.GET_SIGNATURES
                    : PackageManager.GET_SIGNATURES;

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
            if (osUtils.supportsAndroid9()) {
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo != null) {
                    return signingInfo.getApkContentsSigners();
                }
                return null;
            }
            return packageInfo.signatures;
        } catch (Exception e) {
            // Any failure, including an unknown package name, gives null, the same result as a
            // missing signingInfo.
            return null;
        }
    }

    // Intentionally does nothing.
    public static void logMessage(String format) {
    }
}
