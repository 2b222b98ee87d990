/*
 * Builds WebViews and clears their stored data, applies settings that turn off file access and
 * JavaScript, and draws random numbers from a new SecureRandom on each call. The random helpers
 * build on one another: randomFloatAround widens a centre value into a range for randomFloat.
 * clearWebData relies on createWebView returning null when no WebView can be built.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.security.SecureRandom;

public class SecurityUtils {

    public static final String TAG = "ZmSecurityUtils";

    public SecurityUtils() {
    }

    public static double randomDouble() {
        SecureRandom secrand = new SecureRandom();
        byte[] salt = new byte[32];
        secrand.nextBytes(salt);
        return secrand.nextDouble();
    }

    /**
     * Returns null if the WebView constructor throws, so callers must check before use.
     */
    public static WebView createWebView(Context context) {
        WebView newWebView = null;

        try {
            newWebView = new WebView(context);
        } catch (Exception ignored) {
            // WebView is unavailable, callers handle null
        }

        return newWebView;
    }

    /**
     * Turns off local file access, file-URL access and JavaScript on the given object and returns
     * that object, so calls can be chained.
     */
    public static WebSettings applySecureSettings(WebSettings settings) {
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(false);
        return settings;
    }

    public static float randomFloat(float min, float max) {
        SecureRandom secrand = new SecureRandom();
        byte[] salt = new byte[32];
        secrand.nextBytes(salt);
        // The result lies in [min, max); for example, min 8 and max 12 map a nextFloat of 0.5 to
        // 10.
        return secrand.nextFloat() * (max - min) + min;
    }

    /**
     * randomFloatAround(10, 2) draws from [8, 12).
     */
    public static float randomFloatAround(float currentValue, float maxDeviation) {
        float min = currentValue - maxDeviation;
        float max = currentValue + maxDeviation;
        return randomFloat(min, max);
    }

    public static int randomInt(int maxValue) {
        int randval = 0;
        SecureRandom secrand = new SecureRandom();
        byte[] salt = new byte[32];
        secrand.nextBytes(salt);
        // maxValue must be positive, or nextInt throws IllegalArgumentException; the result lies
        // in [0, maxValue).
        randval = secrand.nextInt(maxValue);
        return randval;
    }

    public static int randomIntRange(int minRange, int peakRange) {
        int randval = 0;
        SecureRandom secrand = new SecureRandom();
        byte[] salt = new byte[32];
        secrand.nextBytes(salt);
        // The result lies in [minRange, peakRange), and peakRange must exceed minRange; for
        // example, (5, 8) gives 5, 6 or 7.
        randval = secrand.nextInt(peakRange - minRange) + minRange;
        return randval;
    }

    public static void clearWebData(Context context) {
        // A temporary WebView is built only to reach the app's cache, form data, history and SSL
        // preferences; if none can be built, nothing is cleared, including cookies and web
        // storage.
        WebView tmpWebView = createWebView(context);
        if (tmpWebView == null) {
            return;
        }
        tmpWebView.clearCache(true);
        tmpWebView.clearFormData();
        tmpWebView.clearHistory();
        tmpWebView.clearSslPreferences();
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
            // A null callback means no completion notice; flush then writes the cookie state to
            // disk.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }
        WebStorage webStorage = WebStorage.getInstance();
        webStorage.deleteAllData();
    }

}
