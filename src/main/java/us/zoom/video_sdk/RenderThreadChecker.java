/*
 * Routes render-thread, null and runtime problems through logging; each report method rethrows
 * only when isStrict returns true, which it never does here, while wrapAndThrow always throws.
 */
package us.zoom.video_sdk;

import java.util.HashSet;

public class RenderThreadChecker {
    public static final String wrongThreadKey = "videorenderer.glrun.called.on.wrong.thread";
    private static final HashSet<String> ignoredKeys = new HashSet<>();

    // Strict mode is off: problems are only logged, not thrown.
    private static final boolean isStrict() {
        return false;
    }

    public static boolean isKeyIgnored(String s) {
        // Lookup in the shared static set, matching by exact string equality.
        return ignoredKeys.contains(s);
    }

    public static void throwIllegalThreadState(String msg) {
        LogUtil.e("IllegalThreadStateException", msg);
        if (isStrict()) {
            throw new IllegalThreadStateException(msg);
        }
    }

    public static void throwNullPointer(String msg) {
        LogUtil.e("NullPointException", msg);
        if (isStrict()) {
            throw new NullPointerException(msg);
        }
    }

    public static void reportRuntime(RuntimeException e) {
        LogUtil.e("RuntimeException", e.toString());
        if (isStrict()) {
            // Rethrows the original exception unchanged, keeping its type and stack trace.
            throw e;
        }
    }

    public static void wrapAndThrow(Throwable e) {
        LogUtil.e("throwThrowable", e.toString());
        // Ignores strict mode: the throwable is always wrapped in an unchecked RuntimeException,
        // so checked exceptions propagate without a throws clause.
        throw new RuntimeException(e);
    }
}
