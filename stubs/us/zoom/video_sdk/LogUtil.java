// Stand-in for the vendor video SDK's log helper (the SDK can't be had): writes to Android's log,
// formatting the message with its arguments when there are any.
package us.zoom.video_sdk;

import android.util.Log;

public class LogUtil {
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public static void w(String tag, Throwable e, String message, Object... args) {
        Log.w(tag, format(message, args), e);
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void e(String tag, Throwable e, String message, Object... args) {
        Log.e(tag, format(message, args), e);
    }
}
