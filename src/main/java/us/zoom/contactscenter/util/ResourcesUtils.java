/*
 * Looks up string resources, returning null instead of throwing when the context, the resources or
 * the lookup is unavailable.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesUtils {
    public static final String TAG = "ZmResourcesUtils";

    public static String getString(Context context, int resid) {
        if (context == null) {
            return null;
        }
        return getString(context.getResources(), resid);
    }

    /**
     * Any exception, such as one for an unknown id, becomes null, so callers must check the
     * result.
     */
    public static String getString(Resources res, int resid) {
        if (res == null) {
            return null;
        }
        try {
            return res.getString(resid);
        } catch (Exception e) {
            return null;
        }
    }
}
