package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LocaleUtils {

    public final static String PREFS_NAME = "app_locale_config";
    public final static String KEY_LOCALE_ID = "app_locale_id";

    /**
     * Stored as "language_COUNTRY", or "language" alone when there is no country. For example,
     * zh-CN is stored as "zh_CN". commit writes synchronously.
     */
    public static void saveLocale(Context context, Locale locale) {
        if (context == null || locale == null) {
            return;
        }

        SharedPreferences locale_preferences = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = locale_preferences.edit();

        String country = locale.getCountry();
        String language = locale.getLanguage();
        String str = "";
        // An empty language stores an empty string even when a country is set, so getSavedLocale
        // then returns null.
        if (language.length() == 0) {
            language = str;
        } else if (country.length() != 0) {
            language = language + '_' + country;
        }
        editor.putString(KEY_LOCALE_ID, language);

        editor.commit();
    }

    public static Locale getSavedLocale(Context context) {
        if (context == null) {
            return null;
        }

        SharedPreferences locale_preferences = context.getSharedPreferences(PREFS_NAME, 0);
        String localeID = locale_preferences.getString(KEY_LOCALE_ID, null);
        if (StringUtil.Companion.isEmptyOrNull(localeID)) {
            return null;
        }

        Locale curLocale = null;
        if (localeID.contains("_")) {
            // Limit 2 keeps everything after the first underscore as the country part.
            String[] parts = localeID.split("_", 2);
            curLocale = new Locale(parts[0], parts[1]);
        } else {
            curLocale = new Locale(localeID);
        }

        return curLocale;
    }

    public static String getCurrentLocaleTag() {
        Locale defaultLoc = Locale.getDefault();

        // Uses a hyphen, unlike the underscore form that is stored. An empty country leaves a
        // trailing "-", as in "en-".
        String currentLoc = defaultLoc.getLanguage() + "-" + defaultLoc.getCountry();
        return currentLoc;
    }

    /**
     * Check if Chinese is current locale
     */
    public static boolean isChineseLocale() {
        // When there is no current locale, this check and isEnglishLocale both return true.
        Locale defaultLoc = LocaleProvider.getCurrentLocale();
        if (defaultLoc == null) {
            return true;
        }

        String lang = defaultLoc.getLanguage();
        // The language is trimmed and compared case-insensitively with "zh". An empty language
        // gives false.
        return StringUtil.Companion.isEmptyOrNull(lang) ? false : (!lang.trim().toLowerCase().equals("zh") ? false : true);
    }

    /**
     * Check if English is current locale
     */
    public static boolean isEnglishLocale() {
        Locale defaultLoc = LocaleProvider.getCurrentLocale();
        if (defaultLoc == null) {
            return true;
        }

        String lang = defaultLoc.getLanguage();
        return StringUtil.Companion.isEmptyOrNull(lang) ? false : (!lang.trim().toLowerCase().equals("en") ? false : true);
    }
}
