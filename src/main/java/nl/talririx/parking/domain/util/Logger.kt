/*
 * Routes parking log lines, each prefixed with TAG, to different sinks. debug and error go through
 * AppLogger, while warning and info go to the PARKING category logger and to Crashlytics
 * breadcrumbs. TAG must be assigned before any call.
 */
package nl.talririx.parking.domain.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import alerts2.LoggerProvider
import logging2.AppLogger
import logging.LogCategory
import app.services.ServiceLocator

object Logger {
    /**
     * Declared lateinit, so any log call before assignment throws
     * UninitializedPropertyAccessException; one value is shared by every caller.
     */
    lateinit var TAG: String

    fun debug(message: String) {
        AppLogger.log("$TAG $message")
    }

    fun error(
        message: String,
        t: Throwable? = null
    ) {
        AppLogger.reportError(AppLogger.getParkingLogger(), "$TAG $message", t)
    }

    fun warning(message: String) {
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val formattedMessage = "$TAG $message"

        // Skipped when LoggerProvider returns no PARKING logger; otherwise the message is framed
        // by repeated marker characters.
        logger?.warn("\u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f $formattedMessage \u26a0\ufe0f\u26a0\ufe0f\u26a0\ufe0f")
        // FirebaseCrashlytics.getInstance throws IllegalStateException when Firebase is not
        // initialised; that case is reported through AppLogger instead of failing the call.
        try {
            FirebaseCrashlytics.getInstance().log(formattedMessage)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }
    }

    fun info(message: String) {
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val formattedMessage = "$TAG $message"

        logger?.info(formattedMessage)
        try {
            FirebaseCrashlytics.getInstance().log(formattedMessage)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }
    }

}
