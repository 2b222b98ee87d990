/*
 * Reports an error message to the ExceptionLogger found in ServiceRegistry at most once per key.
 * It remembers reported keys in a static set shared across all calls.
 */
package us.zoom.contactscenter.util;

import java.util.HashSet;

import rallelin.ExceptionLogger;
import rallelin.ServiceRegistry;

public class ThreadGuard {

    public static final String WRONG_THREAD_KEY = "videorenderer.glrun.called.on.wrong.thread";
    public static final HashSet<String> reportedKeys = new HashSet<>();

    public static final boolean isEnabled() {
        return true;
    }

    public static void logThrowable(Throwable th) {
    }

    public static void logRuntimeException(RuntimeException runtimeException) {
    }

    public static void logInfo(String str) {
    }

    public static void logError(String str) {
    }

    public static boolean isLogged(String key) {
        return reportedKeys.contains(key);
    }

    // Reports each key at most once to the registered thread error handler.
    public static void logErrorOnce(String key, String message) {

        if (!isLogged(key)) {
            ExceptionLogger errorHandler = ServiceRegistry.getInstance()
                    .get(ExceptionLogger.class);

            // With no logger registered the key isn't recorded, so a later call with the same key
            // tries again.
            if (errorHandler != null) {
                Thread currentThread = Thread.currentThread();
                // The RuntimeException only carries the message to the logger together with the
                // current thread; it is never thrown.
                RuntimeException runtimeException = new RuntimeException(message);
                errorHandler.log(currentThread, runtimeException, null);

                reportedKeys.add(key);
            }
        }
    }
}
