package landeto.cits.sdk.core.interfaces

import android.util.Log

/**
 * Log hook of the SDK. The host app hands in its logger with [setLoggerInstance]; without one the
 * SDK writes to android.util.Log.
 */
interface CITSLogger {
    fun log(level: Int, tag: String, message: String)

    companion object {
        private var loggerInstance: CITSLogger? = null

        fun setLoggerInstance(logger: CITSLogger?) {
            loggerInstance = logger
        }

        fun logDebug(tag: String, message: String) = log(Log.DEBUG, tag, message)

        fun logInfo(tag: String, message: String) = log(Log.INFO, tag, message)

        fun logError(tag: String, message: String) = log(Log.ERROR, tag, message)

        private fun log(level: Int, tag: String, message: String) {
            loggerInstance?.log(level, tag, message) ?: Log.println(level, tag, message)
        }
    }
}
