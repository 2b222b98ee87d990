/*
 * A singleton logger that sends formatted lines to native code through JNI once it has been marked
 * as started. Before that, and whenever the native symbol is not linked, each call goes to
 * logHook, which does nothing. The level, enabled and started flags live in the companion, so
 * every Logger instance shares them. The enable methods build a per-process log file path under
 * the log parent directory's "logs" folder and hand it to native code. setStarted(true) is what
 * switches log from the hook to native output.
 */
package us.zoom.contactscenter.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Process
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Logger : ILogger {
    override fun showThreadId(): Boolean = false

    override fun log(level: Int, tag: String, msg: String, t: Throwable?) {
        // Before setStarted(true), nothing reaches the native layer.
        if (!isStarted()) {
            logHook(level, tag, msg, t)
            return
        }
        try {
            logWithThrowable(level, tag, msg, t)
        } catch (ex: UnsatisfiedLinkError) {
            logHook(level, tag, msg, t)
        }
    }

    /**
     * With a throwable, the line is written as several native lines: the message, then the
     * throwable's message, then one line for each stack frame.
     */
    fun logWithThrowable(level: Int, tag: String, msg: String, t: Throwable?) {
        if (t == null) {
            logMessage(level, tag, msg)
        } else {
            logHook(level, tag, msg, t)
            logMessage(level, tag, msg)
            t.message?.let { logMessage(level, tag, it) }
            t.stackTrace
                    .forEach {
                        logMessage(level, tag, it.toString())
                    }
        }
    }

    fun logHook(level: Int, tag: String, msg: String, t: Throwable?) {
        // no-op by default
    }

    /**
     * log does not read the level or the enabled flag; they are only exposed through getLogLevel
     * and isEnabled.
     */
    override fun getLogLevel(): Int {
        return logLevel
    }

    override fun isLoggable(): Boolean {
        return !isStarted()
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    fun logMessage(level: Int, tag: String, msg: String?) {
        // Null or empty messages produce no output, so a throwable with no message adds no line.
        if (ZmStringUtils.isNullOrEmpty(msg)) {
            return
        }
        // Unknown levels are written as DEBUG, and both FATAL and CRITICAL are written as FATAL.
        val levelStr: String = when (level) {
            ILogger.LEVEL_DEBUG -> "DEBUG"
            ILogger.LEVEL_INFO -> "INFO"
            ILogger.LEVEL_WARNING -> "WARNING"
            ILogger.LEVEL_ERROR -> "ERROR"
            ILogger.LEVEL_FATAL,
            ILogger.LEVEL_CRITICAL -> "FATAL"
            else -> "DEBUG"
        }
        // For example, level 2, tag "Net" and message "timeout" give "JAVA:WARNING:Net timeout".
        val jl = String.format("JAVA:%s:%s %s", levelStr, tag, msg)
        writeLogImpl(level, tag, jl)
    }

    /**
     * Implemented in native code; calling it before the library is loaded throws
     * UnsatisfiedLinkError.
     */
    private external fun writeLogImpl(level: Int, tag: String, msg: String)

    /**
     * java plain file enable
     * @param logFileName String
     */
    private external fun enablePlainLogImpl(logFileName: String)

    /**
     * cci sdk plain file enable
     * @param logFileName String
     */
    private external fun enableCCISDKLogImpl(logFileName: String)

    fun enablePlainLogFile(context: Context?) {
        if (context == null) {
            return
        }
        // Falls back to the app's data path when no data path is available, so it is non-empty in
        // practice.
        val logDirPath = AppUtil.getLogParentPath(context)
        if (!logDirPath.isNullOrEmpty()) {
            val logDir = File(logDirPath, "logs")
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
            val date = Date()
            @SuppressLint("SimpleDateFormat") val sdf =
                    SimpleDateFormat("yyyy-MM-ddmmssSSS", Locale.getDefault())
            val dt = sdf.format(date)
            val pid = Process.myPid()
            // The name is cci-sdk-<pid>-<formatted time>.log, so separate processes write to
            // separate files.
            val path = File(logDir, "cci-sdk-$pid-$dt.log").absolutePath
            enablePlainLogImpl(path)
        }
    }

    fun enableCCISDKLog(context: Context?) {
        if (context == null) {
            return
        }
        val logDirPath = AppUtil.getLogParentPath(context)
        if (!logDirPath.isNullOrEmpty()) {
            val logDir = File(logDirPath)
            val logDir1 = File(logDirPath, "logs")
            // Same path construction as enablePlainLogFile, but with a different time pattern and
            // native target.
            if (!logDir1.exists()) logDir1.mkdirs()
            val date = Date()
            @SuppressLint("SimpleDateFormat") val sdf =
                    SimpleDateFormat("yyyy-MM-dd:mm:ss", Locale.getDefault())
            val dt = sdf.format(date)
            val pid = Process.myPid()
            val path = File(logDir1, "cci-sdk-$pid-$dt.log").absolutePath
            enableCCISDKLogImpl(path)
        }
    }

    fun setLogLevel(logLevel: Int) {
        Companion.logLevel = logLevel
    }

    fun setEnabled(enabled: Boolean) {
        Companion.enabled = enabled
    }

    /**
     * Writes the companion flag, so it affects every Logger instance.
     */
    fun setStarted(start: Boolean) {
        started = start
    }

    fun isStarted(): Boolean {
        return started
    }

    companion object {
        private val instance : Logger = Logger()
        @JvmStatic
        fun getLogger() : Logger {
            return instance
        }
        /**
         * Default level is WARNING, and logging starts disabled and not started.
         */
        private var logLevel = ILogger.LEVEL_WARNING
        private var enabled = false
        private var started = false

    }
}
