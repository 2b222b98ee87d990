/*
 * Routes each typed preference read, write and removal to FoldablePreferenceHelper when isFoldable
 * is true and to DefaultPreferenceHelper otherwise. The file name, key and value pass through
 * unchanged. The OrMinusOne, OrNull and OrFalse variants call the general getter in this class
 * with a fixed default, so they follow the same isFoldable routing. Constants name one more
 * preference file and four keys as plain strings, each key equal to its constant's name. Every
 * method returns the chosen helper's result directly, with no caching or transformation.
 */
package preference;

import android.content.Context;

public class PreferenceProvider {
    /**
     * 默认的SharedPreference名称
     */
    public static final String DEFAULT_SP_NAME = "PREFERENCE_PROVIDER_DEFAULT_SP_NAME";

    /**
     * Second preference file name, separate from DEFAULT_SP_NAME.
     */
    public static final String FOLDABLE_DEVICE_INFO_SP_NAME = "PREFERENCE_PROVIDER_FOLDABLE_DEVICE_INFO";

    /**
     * Each of these key strings matches its constant name exactly.
     */
    public static final String KEY_IS_FOLDABLE = "KEY_IS_FOLDABLE";
    public static final String KEY_FOLD_STATE = "KEY_FOLD_STATE";
    public static final String KEY_SMALLEST_WIDTH = "KEY_SMALLEST_WIDTH";
    public static final String KEY_IS_COMPLETELY_FOLDED = "KEY_IS_COMPLETELY_FOLDED";

    /**
     * 获取string
     */
    public static String getString(Context context, String sharedPreferenceName, String key, String defaultValue, boolean isFoldable) {
        // The isFoldable flag alone picks the helper; the returned string, or the given default,
        // comes straight from that helper.
        return isFoldable ? FoldablePreferenceHelper.getString(context, sharedPreferenceName, key, defaultValue) : DefaultPreferenceHelper.getString(context, sharedPreferenceName, key, defaultValue);
    }

    /**
     * 获取int，默认-1
     */
    public static int getIntOrMinusOne(Context context, String sharedPreferenceName, String key, boolean isFoldable) {
        // Goes through getInt in this class with -1, so routing by isFoldable still applies.
        return getInt(context, sharedPreferenceName, key, -1, isFoldable);
    }

    /**
     * put string
     */
    public static boolean putString(Context context, String sharedPreferenceName, String key, String value, boolean isFoldable) {
        // On the default path the boolean is commit()'s success flag from DefaultPreferenceHelper.
        return isFoldable ? FoldablePreferenceHelper.putString(context, sharedPreferenceName, key, value) : DefaultPreferenceHelper.putString(context, sharedPreferenceName, key, value);
    }

    /**
     * get long，默认-1
     */
    public static long getLongOrMinusOne(Context context, String sharedPreferenceName, String key, boolean isFoldable) {
        // Passes -1L to getLong here, so an absent key and a stored -1 read the same.
        return getLong(context, sharedPreferenceName, key, -1L, isFoldable);
    }

    /**
     * 获取string，默认null
     */
    public static String getStringOrNull(Context context, String sharedPreferenceName, String key, boolean isFoldable) {
        // Passes null as the default, so an absent key returns null on the default path.
        return getString(context, sharedPreferenceName, key, null, isFoldable);
    }

    /**
     * 移除key
     */
    public static boolean remove(Context context, String sharedPreferenceName, String key, boolean isFoldable) {
        // Removal is routed by the same flag as reads and writes.
        return isFoldable ? FoldablePreferenceHelper.remove(context, sharedPreferenceName, key) : DefaultPreferenceHelper.remove(context, sharedPreferenceName, key);
    }

    /**
     * 获取int
     */
    public static int getInt(Context context, String sharedPreferenceName, String key, int defaultValue, boolean isFoldable) {
        // General int reader behind getIntOrMinusOne; the default is handed to whichever helper
        // isFoldable selects.
        return isFoldable ? FoldablePreferenceHelper.getInt(context, sharedPreferenceName, key, defaultValue) : DefaultPreferenceHelper.getInt(context, sharedPreferenceName, key, defaultValue);
    }

    /**
     * put int
     */
    public static boolean putInt(Context context, String sharedPreferenceName, String key, int value, boolean isFoldable) {
        // Returns the chosen helper's result unchanged.
        return isFoldable ? FoldablePreferenceHelper.putInt(context, sharedPreferenceName, key, value) : DefaultPreferenceHelper.putInt(context, sharedPreferenceName, key, value);
    }

    /**
     * get long
     */
    public static long getLong(Context context, String sharedPreferenceName, String key, long defaultValue, boolean isFoldable) {
        // General long reader behind getLongOrMinusOne, routed by isFoldable.
        return isFoldable ? FoldablePreferenceHelper.getLong(context, sharedPreferenceName, key, defaultValue) : DefaultPreferenceHelper.getLong(context, sharedPreferenceName, key, defaultValue);
    }

    /**
     * put long
     */
    public static boolean putLong(Context context, String sharedPreferenceName, String key, long value, boolean isFoldable) {
        // Returns the chosen helper's result unchanged.
        return isFoldable ? FoldablePreferenceHelper.putLong(context, sharedPreferenceName, key, value) : DefaultPreferenceHelper.putLong(context, sharedPreferenceName, key, value);
    }

    /**
     * get float
     */
    public static float getFloat(Context context, String sharedPreferenceName, String key, float defaultValue, boolean isFoldable) {
        // General float reader behind getFloatOrMinusOne, routed by isFoldable.
        return isFoldable ? FoldablePreferenceHelper.getFloat(context, sharedPreferenceName, key, defaultValue) : DefaultPreferenceHelper.getFloat(context, sharedPreferenceName, key, defaultValue);
    }

    /**
     * put float
     */
    public static boolean putFloat(Context context, String sharedPreferenceName, String key, float value, boolean isFoldable) {
        // Returns the chosen helper's result unchanged.
        return isFoldable ? FoldablePreferenceHelper.putFloat(context, sharedPreferenceName, key, value) : DefaultPreferenceHelper.putFloat(context, sharedPreferenceName, key, value);
    }

    /**
     * 获取boolean，默认false
     */
    public static boolean getBooleanOrFalse(Context context, String sharedPreferenceName, String key, boolean isFoldable) {
        // Delegates to getBoolean here with false, so a stored false and an absent key look alike.
        return getBoolean(context, sharedPreferenceName, key, false, isFoldable);
    }

    /**
     * 获取float，默认-1
     */
    public static float getFloatOrMinusOne(Context context, String sharedPreferenceName, String key, boolean isFoldable) {
        // Passes -1.0F to getFloat here, keeping the same isFoldable routing.
        return getFloat(context, sharedPreferenceName, key, -1.0F, isFoldable);
    }

    /**
     * 获取boolean
     */
    public static boolean getBoolean(Context context, String sharedPreferenceName, String key, boolean defaultValue, boolean isFoldable) {
        // General boolean reader behind getBooleanOrFalse; the default goes to whichever helper
        // isFoldable selects.
        return isFoldable ? FoldablePreferenceHelper.getBoolean(context, sharedPreferenceName, key, defaultValue) : DefaultPreferenceHelper.getBoolean(context, sharedPreferenceName, key, defaultValue);
    }

    /**
     * put boolean
     */
    public static boolean putBoolean(Context context, String sharedPreferenceName, String key, boolean value, boolean isFoldable) {
        // Returns the chosen helper's result; on the default path that is commit()'s success flag.
        return isFoldable ? FoldablePreferenceHelper.putBoolean(context, sharedPreferenceName, key, value) : DefaultPreferenceHelper.putBoolean(context, sharedPreferenceName, key, value);
    }
}
