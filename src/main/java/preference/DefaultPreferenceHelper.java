/*
 * Reads and writes single typed values in a named SharedPreferences file opened in private mode,
 * looking the file up afresh on each call. Every writer returns the result of commit(), which
 * saves synchronously and reports whether the write reached storage. The OrMinusOne, OrNull and
 * OrFalse readers delegate to the matching typed getter with a fixed default. Every method except
 * edit is static synchronized, so those calls are serialized on the class lock.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultPreferenceHelper{
    public static synchronized int getIntOrMinusOne(Context context, String spName, String key) {
        // Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing
        // key.
        return getInt(context, spName, key, -1);
    }

    public static synchronized boolean putString(Context context, String spName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // commit() blocks until the write is saved and returns false if saving fails.
        return sp.edit().putString(key, value).commit();
    }

    public static synchronized long getLongOrMinusOne(Context context, String spName, String key) {
        // The int literal -1 is widened to -1L for the long default.
        return getLong(context, spName, key, -1);
    }

    public static synchronized String getString(Context context, String spName, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static synchronized String getStringOrNull(Context context, String spName, String key) {
        // Passes null as the default, so an absent key yields null.
        return getString(context, spName, key, null);
    }

    public static synchronized boolean remove(Context context, String spName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Commits the removal at once; the return value is commit()'s success flag.
        return sp.edit().remove(key).commit();
    }

    public static synchronized int getInt(Context context, String spName, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException if the key holds a value of a different
        // type, and the same applies to each typed getter here.
        return sp.getInt(key, defaultValue);
    }

    public static synchronized long getLong(Context context, String spName, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static synchronized boolean putInt(Context context, String spName, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.edit().putInt(key, value).commit();
    }

    /**
     * Not synchronized, and nothing is written until the caller calls commit() or apply() on the
     * returned editor.
     */
    public static SharedPreferences.Editor edit(Context context, String spName) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.edit();
    }

    public static synchronized float getFloat(Context context, String spName, String key, float defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    public static synchronized boolean putLong(Context context, String spName, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.edit().putLong(key, value).commit();
    }

    public static synchronized boolean getBooleanOrFalse(Context context, String spName, String key) {
        // False doubles as the missing-key result, so a stored false looks the same as an absent
        // key.
        return getBoolean(context, spName, key, false);
    }

    public static synchronized boolean getBoolean(Context context, String spName, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static synchronized boolean putFloat(Context context, String spName, String key, float value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.edit().putFloat(key, value).commit();
    }

    public static synchronized float getFloatOrMinusOne(Context context, String spName, String key) {
        // The int -1 is widened to -1.0f for the float default.
        return getFloat(context, spName, key, -1);
    }

    public static synchronized boolean putBoolean(Context context, String spName, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Like the other writers, this opens its own editor and commits a single key per call.
        return sp.edit().putBoolean(key, value).commit();
    }
}
