/*
 * Routes error, debug and info messages through one shared logger set at runtime, tagging each
 * with the matching android.util.Log priority constant.
 */
package com.landeto.hypervisor_core.logger

import android.util.Log

interface HypervisorLogger {

    companion object {
        /**
         * While this is null, every log call does nothing and returns null.
         */
        var loggerInstance: HypervisorLogger? = null

        fun logError(tag: String, message: String) =
           loggerInstance?.log(Log.ERROR, tag, message)

        fun logDebug(tag: String, message: String) =
            loggerInstance?.log(Log.DEBUG, tag, message)

        fun logInfo(tag: String, message: String) =
            loggerInstance?.log(Log.INFO, tag, message)

    }

    /**
     * Log the given [message] with the given [tag] and [logLevel].
     */
    fun log(logLevel: Int, tag: String, message: String)

}
