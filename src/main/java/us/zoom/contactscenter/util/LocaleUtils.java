/*
 * Saves a chosen locale in SharedPreferences (file PREFS_NAME, key KEY_LOCALE_ID) as
 * "language_COUNTRY", parses it back, and answers questions about the device's current display
 * locale. The China and Korea checks read language and country from getCurrentLocale.
 * isChinaRegion and isChinaMainlandDevice first consult telephony operator codes through
 * hasSimCard and isChinaOperator, then defer to RegionUtils.isMainlandChina. saveLocale and
 * getSavedLocale must agree on the underscore format, because the reader splits on the first "_".
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtils {

    public final static String PREFS_NAME = "app_locale_config";
    public final static String KEY_LOCALE_ID = "app_locale_id";

    /**
     * Stores "en_US" for Locale("en","US"), "en" when the country is empty, and an empty string
     * when the language is empty; getSavedLocale treats that empty value as nothing saved.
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
        if (language.length() == 0) {
            language = str;
        } else if (country.length() != 0) {
            language = language + '_' + country;
        }
        editor.putString(KEY_LOCALE_ID, language);

        // commit writes synchronously, so a getSavedLocale call made right after this one sees the
        // new value.
        editor.commit();
    }

    public static Locale getSavedLocale(Context context) {
        if (context == null) {
            return null;
        }

        SharedPreferences locale_preferences = context.getSharedPreferences(PREFS_NAME, 0);
        // The null default plus the empty check below mean a missing key and an empty stored value
        // both return null.
        String localeID = locale_preferences.getString(KEY_LOCALE_ID, null);
        if (ZmStringUtils.Companion.isNullOrEmpty(localeID)) {
            return null;
        }

        Locale curLocale = null;
        if (localeID.contains("_")) {
            // A limit of 2 splits at the first underscore only: "zh_CN" gives language "zh" and
            // country "CN", and any further underscores stay in the country part.
            String[] parts = localeID.split("_", 2);
            curLocale = new Locale(parts[0], parts[1]);
        } else {
            curLocale = new Locale(localeID);
        }

        return curLocale;
    }

    public static String getCurrentLocaleTag() {
        Locale defaultLoc = Locale.getDefault();

        // Joins the parts with "-" without checks, so an empty country leaves a trailing dash, as
        // in "en-".
        String currentLoc = defaultLoc.getLanguage() + "-" + defaultLoc.getCountry();
        return currentLoc;
    }

    /**
     * Check if Chinese is current locale
     */
    public static boolean isChineseLocale() {
        // A null locale counts as Chinese; otherwise the language is trimmed and lowercased before
        // it is compared to "zh".
        Locale defaultLoc = getCurrentLocale();
        if (defaultLoc == null) {
            return true;
        }

        String lang = defaultLoc.getLanguage();
        return ZmStringUtils.Companion.isNullOrEmpty(lang) ? false : (!lang.trim().toLowerCase().equals("zh") ? false : true);
    }

    /**
     * Check if English is current locale
     */
    public static boolean isEnglishLocale() {
        // Same rules as isChineseLocale, matched against "en".
        Locale defaultLoc = getCurrentLocale();
        if (defaultLoc == null) {
            return true;
        }

        String lang = defaultLoc.getLanguage();
        return ZmStringUtils.Companion.isNullOrEmpty(lang) ? false : (!lang.trim().toLowerCase().equals("en") ? false : true);
    }

    public static Locale getCurrentLocale() {
        // On Android 7+ this uses the DISPLAY category locale, which UI text follows; earlier
        // versions have only the single default locale.
        if (SdkSupport.Companion.getDefault().supportsAndroid7()) {
            return Locale.getDefault(Locale.Category.DISPLAY);
        }
        return Locale.getDefault();
    }

    public static boolean isIndia() {
        Locale locale = getCurrentLocale();
        // Both country IN and English language are required; "hi_IN" gives false.
        return locale.getCountry().equalsIgnoreCase("IN")
                && locale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage());
    }

    public static boolean isChineseChina() {
        Locale locale = getCurrentLocale();
        return locale.getCountry().equalsIgnoreCase("CN")
                && locale.getLanguage().equalsIgnoreCase(Locale.CHINA.getLanguage());
    }

    public static boolean isChinaRegion(Context context) {
        // A SIM with a mainland operator code is enough for true; otherwise the locale country
        // must be CN, and then RegionUtils.isMainlandChina decides.
        boolean hasSimCard = hasSimCard(context);
        if (hasSimCard) {
            boolean isChinaOperator = isChinaOperator(context);
            if (isChinaOperator) {
                return true;
            }
        }
        Locale currentLocale = getCurrentLocale();
        if (currentLocale != null) {
            String country = currentLocale.getCountry();
            if (country != null && country.equalsIgnoreCase("CN")) {
                return RegionUtils.isMainlandChina();
            }
            return false;
        }
        return false;
    }

    public static boolean isChineseRegion() {
        Locale currentLocale = getCurrentLocale();
        boolean result = false;
        if (currentLocale == null) {
            return false;
        }
        String country = currentLocale.getCountry();
        if (country == null) {
            return false;
        }
        String lowerCase = country.toLowerCase();
        // CN, HK and MO in any case all count; isChineseChina, by contrast, requires CN plus
        // Chinese language.
        if ("cn".equals(lowerCase) || "hk".equals(lowerCase) || "mo".equals(lowerCase)) {
            result = true;
        }
        return result;
    }

    public static boolean isEmptyOperator(String operator) {
        if (operator == null) {
            return true;
        }
        // Lowercasing with Locale.US keeps the "null" match independent of the device language;
        // "NULL" or "null00" count as empty.
        return operator.equals("") || operator.toLowerCase(Locale.US).contains("null");
    }

    // Mobile country codes 460 and 461 belong to mainland China.
    public static boolean isChinaOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return false;
        }
        try {
            // The network operator is checked first; the SIM operator is used only when the
            // network code is empty or has another prefix. Codes begin with the country code, so
            // "46000" matches "460".
            String networkOperator = telephonyManager.getNetworkOperator();
            if (!isEmptyOperator(networkOperator) && (networkOperator.startsWith("460") || networkOperator.startsWith("461"))) {
                return true;
            }
            String simOperator = telephonyManager.getSimOperator();
            if (!isEmptyOperator(simOperator)) {
                return simOperator.startsWith("460") || simOperator.startsWith("461");
            }
            return false;
        } catch (Exception e) {
            // Any telephony exception counts as not a China operator.
            return false;
        }
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return false;
        }
        try {
            // Every SIM state other than 1 counts as having a SIM; an exception counts as no SIM.
            if (telephonyManager.getSimState() != 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when the telephony service is missing or the call throws; otherwise it passes
     * the service's value through.
     */
    public static String getSimOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getSimOperator();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isKorea() {
        Locale currentLocale = getCurrentLocale();
        String country = currentLocale.getCountry();
        // Country KR matches; when the country is empty, the Korean language alone is enough.
        return country.equalsIgnoreCase("KR") || (TextUtils.isEmpty(country) && currentLocale.getLanguage().equalsIgnoreCase(Locale.KOREA.getLanguage()));
    }

    public static boolean isChinaMainlandDevice(Context context) {
        // Unlike isChinaRegion, a SIM makes the operator decisive: a non-mainland operator gives
        // false without looking at the locale, and a mainland one still needs
        // RegionUtils.isMainlandChina.
        if (hasSimCard(context)) {
            boolean isChinaOperator = isChinaOperator(context);
            return isChinaOperator ? RegionUtils.isMainlandChina() : isChinaOperator;
        }
        boolean result = false;
        Locale currentLocale = getCurrentLocale();
        if (currentLocale != null) {
            String country = currentLocale.getCountry();
            if (country != null && country.equalsIgnoreCase("CN") && RegionUtils.isMainlandChina()) {
                result = true;
            }
            return result;
        }
        return false;
    }
}
