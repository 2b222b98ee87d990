/*
 * Static wrappers around the platform start methods that catch ActivityNotFoundException. The
 * fragment and context forms drop it silently, while the activity forms report it by returning
 * false. Other exceptions still propagate.
 */
package us.zoom.contactscenter.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts activities for the SDK. A context that is not an activity gets FLAG_ACTIVITY_NEW_TASK, and
 * an intent that no activity handles is dropped.
 */
public class ActivityLauncher {

    /**
     * Results arrive in the fragment's onActivityResult with requestCode; if nothing handles the
     * intent, nothing starts and no result comes.
     */
    public static void start(Fragment fragment, Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void start(Fragment fragment, Intent intent) {
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * @return whether an activity was found for the intent
     */
    public static boolean start(Activity activity, Intent intent, int requestCode) {
        // true means the start call returned, not that the target activity finished or produced a
        // result.
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // The flag is added to the caller's own intent, so a reused intent keeps it
            // afterwards.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
