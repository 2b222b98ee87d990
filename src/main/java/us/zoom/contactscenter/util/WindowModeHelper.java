package us.zoom.contactscenter.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import ui.ActivityLifecycleManager;

/**
 * The window modes the SDK's screens may run in: picture-in-picture as the user allows it for the
 * app, and whether the foreground activity fills the screen alone (not split with another app).
 */
public class WindowModeHelper {
    public static boolean isPipEnabled(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isSinglePage() {
        Activity activity = ActivityLifecycleManager.getInstance().getVisibleActivity();
        return activity == null || !activity.isInMultiWindowMode();
    }
}
