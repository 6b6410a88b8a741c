/*
 * Gives the parking code several call shapes for the same AppLogger calls: plain top-level
 * functions, extensions on a nullable Logger, and the LogUtils object for qualified calls. Nothing
 * is stored here, and every function forwards directly.
 */
package logutil

import logging2.AppLogger
import org.slf4j.Logger

/**
 * The logging calls in the forms the parking repository makes them: each hands on to [AppLogger]
 * (the logger, then Crashlytics).
 */

/** The parking logger. */
val logger: Logger
    get() = AppLogger.getParkingLogger()

fun logToLoggerAndCrashlytics(logger: Logger?, message: String) =
    AppLogger.logToLoggerAndCrashlytics(logger, message)

/**
 * This extension compiles to the same JVM signature as the function above, with the receiver as
 * the first parameter, so the distinct JVM name lets both exist. A null receiver is passed on
 * unchanged.
 */
@JvmName("logToLoggerAndCrashlyticsOf")
fun Logger?.logToLoggerAndCrashlytics(message: String) =
    AppLogger.logToLoggerAndCrashlytics(this, message)

fun reportError(logger: Logger?, message: String, throwable: Throwable?) =
    AppLogger.reportError(logger, message, throwable)

/**
 * Same signature clash as above, resolved the same way.
 */
@JvmName("reportErrorOf")
fun Logger?.reportError(message: String, throwable: Throwable?) =
    AppLogger.reportError(this, message, throwable)

fun logException(message: String, exception: Exception?) =
    AppLogger.logErrorWithException(message, exception)

object LogUtils {
    fun defaultLogger(): Logger = AppLogger.getDefaultLogger()

    // Goes through the same logger-and-Crashlytics call as the top-level
    // logToLoggerAndCrashlytics.
    fun logInfo(logger: Logger?, message: String) = AppLogger.logToLoggerAndCrashlytics(logger, message)

    fun logError(logger: Logger?, message: String, throwable: Throwable?) =
        AppLogger.reportError(logger, message, throwable)

    fun logException(message: String, exception: Exception?) =
        AppLogger.logErrorWithException(message, exception)
}
