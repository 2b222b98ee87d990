package us.zoom.contactscenter.util

import android.content.Context

/**
 * Starts the SDK's logging once the engine is loaded: from here on Logger writes through the
 * engine, and both log files are opened under the app's log folder.
 */
object Log {
    fun init(context: Context) {
        val logger = Logger.getLogger()
        logger.setStarted(true)
        logger.enablePlainLogFile(context)
        logger.enableCCISDKLog(context)
    }
}
