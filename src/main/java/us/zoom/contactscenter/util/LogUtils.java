/*
 * Level-gated logging facade that hands messages to a replaceable static ILogger. Each
 * Throwable-taking method first checks that the logger is non-null and enabled, and that its
 * getLogLevel() is at or below the method's level (verbose 1 up to error 5). It then formats the
 * message, adds the thread prefix and passes the result to log(). The default logger reports level
 * 1 and enabled, so every gate passes, but its log() discards the message; setLogger swaps the
 * shared instance for all callers.
 */
package us.zoom.contactscenter.util;

public class LogUtils {

    /**
     * Default sink: level 1 and enabled, so all level checks pass, yet its log() body is empty;
     * install another through setLogger to get output.
     */
    public static ILogger logger = new ILogger() {

        @Override
        public int getLogLevel() {
            return 1;
        }

        @Override
        public boolean showThreadId() {
            return false;
        }

        @Override
        public void log(int level, String tag, String message, Throwable t) {
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isLoggable() {
            return true;
        }

    };

    /**
     * Replaces the logger for every caller; with null, each logging method returns without
     * formatting, since all of them test logger first.
     */
    public static void setLogger(ILogger logger) {
        LogUtils.logger = logger;
    }

    public static void verbose(String tag, String format, Object... args) {
        if (logger != null && logger.isEnabled()
                && logger.getLogLevel() <= 1) {
            // the message is only formatted, nothing is written
            format(format, args);
        }
    }

    public static void debug(String tag, String format, Object... args) {
        if (logger != null && logger.isEnabled()
                && logger.getLogLevel() <= 2) {
            format(format, args);
        }
    }

    public static void info(String tag, String format, Object... args) {
        if (logger != null && logger.isEnabled()
                && logger.getLogLevel() <= 3) {
            format(format, args);
        }
    }

    public static void warn(String tag, String format, Object... args) {
        if (logger != null && logger.isEnabled()
                && logger.getLogLevel() <= 4) {
            format(format, args);
        }
    }

    public static void error(String tag, String format, Object... args) {
        if (logger != null && logger.isEnabled()
                && logger.getLogLevel() <= 5) {
            format(format, args);
        }
    }

    /**
     * Returns "" for a null format and the format unchanged when there are no args, so a text with
     * a literal % and no args is never parsed; e.g. format("id=%d", 7) gives "id=7".
     */
    public static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        return args != null && args.length > 0 ? String.format(format, args) : format;
    }

    /**
     * Level 5 is the top threshold, so this passes whenever the logger's level is 5 or lower; e.g.
     * a logger at level 3 receives info, warn and error but not verbose or debug.
     */
    public static void error(String tag, Throwable tr, String format, Object... args) {
        if (logger != null && logger.isEnabled() && logger.getLogLevel() <= 5) {
            log(5, tag, threadPrefix() + format(format, args), tr);
        }
    }

    public static void verbose(String tag, Throwable tr, String format, Object... args) {
        if (logger != null && logger.isEnabled()
                && logger.getLogLevel() <= 1) {
            log(1, tag, threadPrefix() + format(format, args), tr);
        }
    }

    public static void debug(String tag, Throwable tr, String format, Object... args) {
        if (logger != null && logger.isEnabled() && logger.getLogLevel() <= 2) {
            log(2, tag, threadPrefix() + format(format, args), tr);
        }
    }

    public static void info(String tag, Throwable tr, String format, Object... args) {
        if (logger != null && logger.isEnabled() && logger.getLogLevel() <= 3) {
            log(3, tag, threadPrefix() + format(format, args), tr);
        }
    }

    public static void warn(String tag, Throwable tr, String format, Object... args) {
        if (logger != null && logger.isEnabled() && logger.getLogLevel() <= 4) {
            log(4, tag, threadPrefix() + format(format, args), tr);
        }
    }

    /**
     * Reports only whether the logger is enabled; the logger's getLogLevel and isLoggable are not
     * consulted.
     */
    public static boolean isLoggable() {
        return logger != null ? logger.isEnabled() : false;
    }

    public static long threadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Gives "[T:12]" on thread 12 when the logger asks for thread ids and "" otherwise; the log
     * methods call it only after checking that logger is non-null, so its null return never
     * reaches their concatenation.
     */
    public static String threadPrefix() {
        if (logger == null) {
            return null;
        }
        if (!logger.showThreadId()) {
            return "";
        }
        return String.format("[T:%d]", threadId());
    }

    public static void print(String tag) {
    }

    public static void print(String tag, String format, Object... args) {
    }

    public static void print(String tag, Throwable tr, String format, Object... args) {
    }

    /**
     * Final hop for the Throwable-taking methods; the level gate lives in the callers, so a direct
     * call forwards any level.
     */
    public static void log(int level, String tag, String msg, Throwable tr) {
        if (logger == null) {
            return;
        }
        logger.log(level, tag, msg, tr);
    }
}
