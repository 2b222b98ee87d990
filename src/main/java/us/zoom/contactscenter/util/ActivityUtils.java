package us.zoom.contactscenter.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {

    /**
     * False for a null context, or one whose activity is finishing or destroyed, so no view or
     * image load is started for a screen that is going away. Other contexts are valid.
     */
    public static boolean isActivityValid(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context != null;
    }
}
