/*
 * Static helpers that look up network settings through the application context.
 */
package us.zoom.reflection.utils;

import android.content.Context;

import us.zoom.internal.SDKApplication;
import us.zoom.video_sdk.ProxyUtil;

public class NetworkReflection {
    private final static String TAG = "NetworkReflection";


    /**
     * Returns null when the application context is unavailable.
     */
    private static Object getConnectivityManager() {
        LogUtil.log(TAG, "[getConnectivityManager] is called");
        Context context = SDKApplication.getInstance().getApplicationContext();
        if (context == null) {
            return null;
        }
        return context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Passes the URI with the application context to ProxyUtil and returns that result unchanged.
     */
    public static String getProxyConfigsStringForUri(String uri) {
        LogUtil.log(TAG, "[getProxyConfigsStringForUri] is called, uri=%s", uri);
        Context context = SDKApplication.getInstance().getApplicationContext();
        return ProxyUtil.getProxyConfigs(context, uri);
    }
}
