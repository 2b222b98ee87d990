// Stand-in for the vendor video SDK's number parsing (the SDK can't be had).
package us.zoom.video_sdk;

public class NumberUtil {
    public static int parseIntOrDefault(String s, int defaultValue) {
        try {
            return s == null ? defaultValue : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
