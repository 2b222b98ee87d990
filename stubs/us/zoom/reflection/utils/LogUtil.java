// Stand-in for the vendor video SDK's reflection log helper (the SDK can't be had): writes to
// Android's log.
package us.zoom.reflection.utils;

import android.util.Log;

class LogUtil {
    static void log(String tag, String message, Object... args) {
        Log.d(tag, args.length == 0 ? message : String.format(message, args));
    }
}
