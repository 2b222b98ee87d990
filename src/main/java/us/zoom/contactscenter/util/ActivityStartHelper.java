/*
 * Funnels activity launches from a fragment, activity or context through ActivityLauncher. The
 * activity overloads pass back its boolean result and the others return nothing. The four-argument
 * context overload adds guards: it drops a null intent or context and, when FeatureFlagRegistry
 * reports the flag enabled, launches only while ActivityLifecycleManager says the app is in the
 * foreground.
 */
package us.zoom.contactscenter.util;

import us.zoom.contactscenter.FeatureFlagRegistry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ui.ActivityLifecycleManager;

public class ActivityStartHelper {

    public static final String TAG;


    public static void start(final Fragment fragment, final Intent intent, int requestCode) {
       ActivityLauncher.start(fragment, intent, requestCode);
    }

    public static boolean start(final Activity activity, final Intent intent, int requestCode) {
        return ActivityLauncher.start(activity, intent, requestCode);
    }

    public static boolean start(final Activity activity, final Intent intent) {
       return ActivityLauncher.start(activity, intent);
    }

    public static void start(final Fragment fragment, Intent intent) {
        ActivityLauncher.start(fragment, intent);
    }

    public static void start(final Context context, final Intent intent) {
        ActivityLauncher.start(context, intent);
    }

    // Starts only when the check is off or the app is in the foreground.
    public static void start(final Context context, final Intent intent, String appTag, Object parent) {
        // A null intent or context returns silently, so the caller gets no sign that nothing
        // started.
        if (intent == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (!FeatureFlagRegistry.isEnabled()) {
            ActivityLauncher.start(context, intent);

        } else {
            // With the flag on and the app in the background, the launch is dropped, not queued.
            if (ActivityLifecycleManager.getInstance().isForeground()) {
                ActivityLauncher.start(context, intent);
            }
        }
    }

    static {
        TAG = "ActivityStartHelper";
    }
}
