package us.zoom.contactscenter.util

/**
 * Levels rise from DEBUG (0) to CRITICAL (5). Logger relies on these exact values.
 */
interface ILogger {
    fun log(level: Int, tag: String, msg: String, t: Throwable?)
    fun getLogLevel(): Int
    fun isLoggable(): Boolean
    fun isEnabled(): Boolean
    fun showThreadId(): Boolean

    companion object {
        /**
         * Log Level: Debug, the lowest.
         */
        const val LEVEL_DEBUG = 0

        /**
         * Log Level: Information
         */
        const val LEVEL_INFO = 1

        /**
         * Log Level: Warning
         */
        const val LEVEL_WARNING = 2

        /**
         * Log Level: Error
         */
        const val LEVEL_ERROR = 3

        /**
         * Log Level: Fatal
         */
        const val LEVEL_FATAL = 4

        /**
         * Log Level: Critical
         */
        const val LEVEL_CRITICAL = 5
    }
}
