/*
 * Companion helpers write info and error messages to Android's Log and also forward them to an
 * optional pluggable loggerInstance, which receives the level, tag and message.
 */
package nl.talririx.route_guidance.logger

import android.util.Log

interface RouteGuidanceLogger {
    companion object {
        var loggerInstance: RouteGuidanceLogger? = null

        fun logInfo(tag: String, message: String) {
            Log.i(tag, message)
            loggerInstance?.log(Log.INFO, tag, message)
        }

        fun logError(tag: String, message: String) {
            Log.e(tag, message)
            loggerInstance?.log(Log.ERROR, tag, message)
        }

        /**
         * Debug output skips Android's Log, so it is lost whenever loggerInstance is null.
         */
        fun logDebug(tag: String, message: String) {
            loggerInstance?.log(Log.DEBUG, tag, message)
        }
    }

    fun log(logLevel: Int, tag: String, message: String)
}
