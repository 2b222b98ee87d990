/*
 * Reads and writes single values in a plain, unencrypted preference file named by
 * VIDEO_SDK_CONFIG_PREFS, kept apart from the prefixed encrypted store in PreferenceUtil. Each
 * call looks the file up again from the given context, which must be non-null.
 */
package us.zoom.contactscenter.util;

import android.content.Context;

public class VideoSdkPrefs {
    public static final String VIDEO_SDK_CONFIG_PREFS = "video_sdk_config";
    public static final String feedbackPushConfirmedKey = "key_sp_feedback_push_confirm_showed";

    public static String getString2(Context context, String str, String str2) {
        return context.getSharedPreferences(VIDEO_SDK_CONFIG_PREFS, 0).getString(str, str2);
    }

    public static void putString2(Context context, String str, String str2) {
        // apply returns at once and writes to disk in the background, unlike the commit in
        // PreferenceUtil; a read made right after still sees the new value in memory.
        context.getSharedPreferences(VIDEO_SDK_CONFIG_PREFS, 0)
                .edit().putString(str, str2).apply();
    }

    public static boolean getBoolean2(Context context, String str, boolean z) {
        return context.getSharedPreferences(VIDEO_SDK_CONFIG_PREFS, 0).getBoolean(str, z);
    }

    public static void putBoolean2(Context context, String str, boolean z) {
        context.getSharedPreferences(VIDEO_SDK_CONFIG_PREFS, 0)
                .edit().putBoolean(str, z).apply();
    }

    public static int getInt2(Context context, String str, int i) {
        return context.getSharedPreferences(VIDEO_SDK_CONFIG_PREFS, 0).getInt(str, i);
    }

    public static void putInt2(Context context, String str, int i) {
        context.getSharedPreferences(VIDEO_SDK_CONFIG_PREFS, 0)
                .edit().putInt(str, i).apply();
    }
}
