/*
 * Wraps one app-wide "config" preference store behind static typed getters and setters. It prefers
 * an encrypted store whose name gets a fixed prefix and falls back to plain SharedPreferences if
 * creating that store throws. init must run before any other call. Until appContext is set,
 * getPrefs returns null, and each helper that calls a method on the result throws
 * NullPointerException, unless an empty key makes it return early. Encrypted stores are cached by
 * prefixed name so each one is created once.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferenceUtil {
    public static final String CONFIG_PREFS_NAME = "config";
    public static final String PREF_TAG = "PreferenceUtil";

    /**
     * Holds the application context, so the static field never keeps a shorter-lived context such
     * as an activity.
     */
    public static Context appContext = null;
    public static Map<String, SharedPreferences> prefsCache = new HashMap<>();

    public static void init(Context context) {
        // assert runs only when assertions are enabled; otherwise a null context fails with
        // NullPointerException on the next line.
        assert context != null;
        appContext = context.getApplicationContext();
    }

    public static String getString(String str, String str2) {
        // A null or empty key yields null rather than the supplied default, unlike getBoolean,
        // which returns its default.
        if (str == null || str.length() == 0) {
            return null;
        }
        return getPrefs(CONFIG_PREFS_NAME).getString(str, str2);
    }

    public static SharedPreferences getPrefs(String str) {
        if (appContext == null) {
            return null;
        }
        try {
            String str2;
            // The prefix is added once: "config" becomes "enc_config", while a name that already
            // starts with the prefix is used as is.
            if (!str.startsWith(encryptedPrefix)) {
                str2 = encryptedPrefix + str;
            } else {
                str2 = str;
            }
            // The fallback store below is never cached, so a failed encrypted create is retried on
            // every call.
            if (prefsCache.containsKey(str2)) {
                return prefsCache.get(str2);
            }
            SharedPreferences preferences = ZMEncryptedSharedPreferences.create(appContext,
                    str2, "_androidx_security_master_key_", ZMEncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, ZMEncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            prefsCache.put(str2, preferences);
            return preferences;
        } catch (Exception unused) {
            // Fall back to unencrypted preferences under the plain name
            return appContext.getSharedPreferences(str, 4);
        }
    }

    public static int getInt(String str, int i) {
        // There is no empty-key check here, unlike getString and getBoolean.
        return getPrefs(CONFIG_PREFS_NAME).getInt(str, i);
    }

    public static boolean contains(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        return getPrefs(CONFIG_PREFS_NAME).contains(str);
    }

    public static boolean getBoolean(String str, boolean z) {
        if (str == null || str.length() == 0) {
            return z;
        }
        return getPrefs(CONFIG_PREFS_NAME).getBoolean(str, z);
    }

    public static long getLong(String str, long j) {
        return getPrefs(CONFIG_PREFS_NAME).getLong(str, j);
    }

    public static void putString(String str, String str2) {
        SharedPreferences.Editor edit = getPrefs(CONFIG_PREFS_NAME).edit();
        // A null value removes the key instead of storing null.
        if (str2 == null) {
            edit.remove(str);
        } else {
            edit.putString(str, str2);
        }
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        edit.commit();
    }

    public static void putInt(String str, int i) {
        SharedPreferences.Editor edit = getPrefs(CONFIG_PREFS_NAME).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static void putBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = getPrefs(CONFIG_PREFS_NAME).edit();
        edit.putBoolean(str, z);
        edit.commit();
    }

    public static void putLong(String str, long j) {
        SharedPreferences.Editor edit = getPrefs(CONFIG_PREFS_NAME).edit();
        edit.putLong(str, j);
        edit.commit();
    }

    public static final String CHAT_ENTRY_ID_KEY = "SETTING_CHAT_ENTRY_ID";
    public static final String VIDEO_ENTRY_ID_KEY = "SETTING_VIDEO_ENTRY_ID";
    public static final String encryptedPrefix = "enc_";
    public static final String WAITING_ROOM_PERMISSION_DIALOG_SHOWN_KEY = "waiting_room_first_show_permission_dialog";
    public static final String LAST_CONTACT_PERMISSION_REQUEST_TIME_KEY = "last_request_contact_permission_time";
    public static final String CLOSED_CAPTION_ENABLED_KEY = "closed_caption_enabled";
    public static final String COMMON_EMOJI_VERSION_KEY = "common_emoji_version";
    public static final String KEYBOARD_HEIGHT_KEY = "keyboard_height";
    public static final String COMMON_EMOJI_PENDING_VERSION_KEY = "common_emoji_peding_version";
    public static final String IS_TABLET_KEY = "IS_TABLET";
    public static final String FREQUENTLY_USED_EMOJI_KEY = "FREQUENTLY_USED_EMOJI";
}
