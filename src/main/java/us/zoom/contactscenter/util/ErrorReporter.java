package us.zoom.contactscenter.util;

/**
 * Hands an exception that the SDK catches and goes on from to the thread's default uncaught
 * exception handler, as the SDK's callbacks do with theirs.
 */
public class ErrorReporter {
    public static void report(Throwable e) {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }
}
