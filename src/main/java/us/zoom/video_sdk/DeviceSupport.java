/*
 * Logs device model and manufacturer, then reports full-HD support only for the manufacturer
 * "Oculus", ignoring case.
 */
package us.zoom.video_sdk;

import android.os.Build;

public class DeviceSupport {
    public static boolean isDeviceSupportFullHD() {
        LogUtil.i("DeviceInfo", "isDeviceSupportFullHD MODEL:" + Build.MODEL + " MANUFACTURER:" + Build.MANUFACTURER);
        return Build.MANUFACTURER.equalsIgnoreCase("Oculus");
    }
}
