// Stand-in for the vendor video SDK's string helpers (the SDK can't be had).
package us.zoom.video_sdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Two null or empty strings are the same.
     */
    public static boolean isSame(String s1, String s2) {
        return safeString(s1).equals(safeString(s2));
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    /**
     * The first run of digits, e.g. 12 for "v12.3"; -1 when there is none.
     */
    public static int getFirstNumber(String s) {
        Matcher matcher = Pattern.compile("\\d+").matcher(safeString(s));
        try {
            return matcher.find() ? Integer.parseInt(matcher.group()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
