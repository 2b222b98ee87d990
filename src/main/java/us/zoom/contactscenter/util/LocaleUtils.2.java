package us.zoom.contactscenter.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtils {
    /**
     * Uses the display-category locale where supported, so the UI language decides rather than the
     * format locale.
     */
    public static Locale getCurrentLocale() {
        if (PermissionCompat.permissionSupport.supportsDisplayLocale()) {
            return Locale.getDefault(Locale.Category.DISPLAY);
        }
        return Locale.getDefault();
    }

    public static boolean isIndia() {
        Locale locale = getCurrentLocale();
        return locale.getCountry().equalsIgnoreCase("IN")
                && locale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage());
    }

    public static boolean isChineseChina() {
        Locale locale = getCurrentLocale();
        return locale.getCountry().equalsIgnoreCase("CN")
                && locale.getLanguage().equalsIgnoreCase(Locale.CHINA.getLanguage());
    }

    /**
     * A SIM from a China operator is enough on its own. Without one, the locale must be CN and
     * RegionUtils.isMainlandChina must also agree.
     */
    public static boolean isChinaRegion(Context context) {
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
        // Hong Kong and Macau count here, unlike in isChinaRegion.
        if ("cn".equals(lowerCase) || "hk".equals(lowerCase) || "mo".equals(lowerCase)) {
            result = true;
        }
        return result;
    }

    public static boolean isEmptyOperator(String operator) {
        if (operator == null) {
            return true;
        }
        // Any value containing "null" in any case is treated as empty, e.g. "NULL" or "null0".
        return operator.equals("") || operator.toLowerCase(Locale.US).contains("null");
    }

    // Mobile country codes 460 and 461 belong to mainland China.
    public static boolean isChinaOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null) {
            return false;
        }
        try {
            String networkOperator = telephonyManager.getNetworkOperator();
            // The network operator is tried first. The SIM operator decides only when the network
            // operator is empty or not Chinese.
            if (!isEmptyOperator(networkOperator) && (networkOperator.startsWith("460") || networkOperator.startsWith("461"))) {
                return true;
            }
            String simOperator = telephonyManager.getSimOperator();
            if (!isEmptyOperator(simOperator)) {
                return simOperator.startsWith("460") || simOperator.startsWith("461");
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null) {
            return false;
        }
        try {
            if (telephonyManager.getSimState() != 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getSimOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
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
        // An empty country falls back to the language, so a bare Korean-language locale also
        // counts.
        return country.equalsIgnoreCase("KR") || (TextUtils.isEmpty(country) && currentLocale.getLanguage().equalsIgnoreCase(Locale.KOREA.getLanguage()));
    }

    public static boolean isChinaMainlandDevice(Context context) {
        // When a SIM is present, the locale is ignored. Both the operator and
        // RegionUtils.isMainlandChina must agree, which is stricter than isChinaRegion.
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
