/*
 * Answers whether the UI is in night mode, caching a Configuration in a static field that
 * getConfiguration also fills lazily and setConfiguration replaces.
 */
package us.zoom.contactscenter.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public class ConfigurationUtils {

    public static final String TAG = "ZmResConfigurationUtils";

    public static Configuration configuration;
    
    /**
     * Prefers the cached configuration's night bits; only when its uiMode is 0 does it ask
     * UiModeManager, returning false if that service is unavailable.
     */
    public static boolean isNightMode(Context context) {
        if (configuration == null) {
            configuration = context.getResources().getConfiguration();
        }
        if (configuration != null && configuration.uiMode != 0) {
            return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null) {
            return false;
        }
        return uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
    }

    public static Configuration getConfiguration(Context context) {
        if (configuration == null) {
            configuration = context.getResources().getConfiguration();
        }
        return configuration;
    }

    /**
     * Passing null clears the cache, so the next call reads the context's current configuration
     * again.
     */
    public static void setConfiguration(Configuration configuration) {
        ConfigurationUtils.configuration = configuration;
    }

}
