/*
 * Central logging facade that writes to three sinks: Android logcat, category loggers from
 * LoggerProvider, and Crashlytics. The logcat methods resolve the calling frame with findCaller,
 * which skips every frame in the logging packages. As a result, the tag is the caller's simple
 * class name and the message starts with the caller's method and line, however many alias methods
 * sit in between. reportError and logToLoggerAndCrashlytics combine sinks: the category logger
 * first, then Crashlytics, with Crashlytics failures written to logcat instead of thrown. Most
 * remaining members are alternate names that forward to these paths.
 */
package logging2

import android.content.Context
import android.util.Log
import alerts2.LoggerProvider
import app.services.ServiceLocator
import logging2.findCaller
import logging.LogCategory
import crashlytics.CrashlyticsLogger
import org.slf4j.Logger

object AppLogger : LogSink {

    /**
     * This method and logStubLabeled discard their arguments and write nothing.
     */
    @JvmStatic
    fun logStub(msg: String) {
        // Pure stub
    }

    @JvmStatic
    fun logStubLabeled(lbl: String, msg: String) {
        // Pure stub
    }

    /**
     * Each logger getter calls ServiceLocator.getEventTracker() first and ignores its result. It
     * then fetches the logger for its category from LoggerProvider on every call; nothing is
     * cached here.
     */
    @JvmStatic
    fun getDefaultLogger(): Logger {
        ServiceLocator.getEventTracker()
        return LoggerProvider.getLogger(LogCategory.DEFAULT)
    }

    @JvmStatic
    fun logError(msg: String?) {
        val caller = findCaller()
        Log.e(caller.className, "[${caller.methodName}#${caller.lineNumber}] $msg")
    }

    @JvmStatic
    fun logErrorWithException(
        msg: String,
        exception: Exception?,
    ) {
        val caller = findCaller()
        Log.e(caller.className, "[${caller.methodName}#${caller.lineNumber}] $msg", exception)
    }

    @JvmStatic
    fun logErrorWithLabel(
        label: String?,
        msg: String,
    ) {
        val caller = findCaller()
        Log.e(caller.className, "[${caller.methodName}#${caller.lineNumber}] [$label] $msg")
    }

    @JvmStatic
    fun logErrorLabeledException(
        lbl: String,
        msg: String,
        exception: Exception?,
    ) {
        val caller = findCaller()
        Log.e(caller.className, "[${caller.methodName}#${caller.lineNumber}] [$lbl] $msg", exception)
    }

    @JvmStatic
    fun getDeviceLogger(): Logger {
        ServiceLocator.getEventTracker()
        return LoggerProvider.getLogger(LogCategory.TALRIRIX_DEVICE)
    }

    @JvmStatic
    @JvmOverloads
    fun reportException(
        message: String,
        throwable: Throwable? = null,
    ) {
        reportError(getDefaultLogger(), message, throwable)
    }

    /**
     * A null logger skips only the category-logger step; the logcat line and the Crashlytics
     * record still happen.
     */
    @JvmStatic
    fun reportError(
        logger: Logger?,
        message: String,
        throwable: Throwable?,
    ) {
        try {
            if (throwable != null) {
                logger?.error("\ud83d\udea8\u203c\ufe0f$message \u203c\ufe0f\ud83d\udea8", throwable)
            } else {
                logger?.error("\ud83d\udea8\u203c\ufe0f$message \u203c\ufe0f\ud83d\udea8")
            }
            // findCaller skips AppLogger's own frames, so this logcat line names the code that
            // called reportError or reportException, not this method.
            logError(message)
        } catch (overflow: StackOverflowError) {
            // A StackOverflowError raised while logging is sent to Crashlytics as an exception
            // instead of propagating. Any other throwable escapes, and then the Crashlytics log
            // step below does not run.
            CrashlyticsLogger.instance.recordException(overflow)
        }
        // This block also runs after the first block has caught an overflow, so the message text
        // still reaches the Crashlytics log.
        try {
            CrashlyticsLogger.instance.recordLog(message)
        } catch (exception: IllegalStateException) {
            // An IllegalStateException from Crashlytics is kept out of the caller's path and only
            // written to logcat.
            logErrorWithException("Exception logging to firebase crashlytics", exception)
        }
    }

    private const val reportsAheadPrefix = "ReportsAhead "

    @JvmStatic
    fun logReportsAhead(logger: Logger?, message: String) {
        // For example, the message sync done with a non-null logger logs ReportsAhead sync done at
        // info level and records the same text in Crashlytics.
        logToLoggerAndCrashlytics(logger, reportsAheadPrefix + message)
    }

    @JvmStatic
    fun logToLoggerAndCrashlytics(
        logger: Logger?,
        message: String,
    ) {
        logger?.info(message)
        try {
            CrashlyticsLogger.instance.recordLog(message)
        } catch (exception: IllegalStateException) {
            logErrorWithException("Exception logging to firebase crashlytics", exception)
        }
    }

    @JvmStatic
    fun getNotificationLogger(): Logger {
        ServiceLocator.getEventTracker()
        return LoggerProvider.getLogger(LogCategory.NOTIFICATION)
    }

    @JvmStatic
    fun getParkingLogger(): Logger {
        ServiceLocator.getEventTracker()
        return LoggerProvider.getLogger(LogCategory.PARKING)
    }

    @JvmStatic
    fun getReportsAheadLogger(): Logger {
        ServiceLocator.getEventTracker()
        return LoggerProvider.getLogger(LogCategory.REPORTS_AHEAD)
    }

    /**
     * This is the LogSink entry point. It always uses the default category at info level and adds
     * the Crashlytics record.
     */
    override fun log(message: String) {
        logToLoggerAndCrashlytics(getDefaultLogger(), message)
    }

    fun logWithLabel(label: String?, message: String) {
        // A null label is rendered as the text null, so logWithLabel(null, x) logs null x.
        log("$label $message")
    }

    // The other names callers log and fetch the loggers under.
    @JvmStatic fun getLogger(): Logger? = getDefaultLogger()

    @JvmStatic fun logger(): Logger? = getDefaultLogger()

    @JvmStatic fun defaultTag(): Logger = getDefaultLogger()

    @JvmStatic fun fileLogger(): Logger = getDefaultLogger()

    @JvmStatic fun parkingLogger(): Logger = getParkingLogger()

    @JvmStatic fun deviceLogger(): Logger? = getDeviceLogger()

    /**
     * These properties are computed getters with no backing field, so each read calls the matching
     * getter function again.
     */
    @get:JvmName("defaultLoggerValue")
    val defaultLogger: Logger? get() = getDefaultLogger()

    @get:JvmName("defaultValue")
    val default: Logger? get() = getDefaultLogger()

    @get:JvmName("loggerDefaultValue")
    val loggerDefault: Logger? get() = getDefaultLogger()

    @get:JvmName("loggerValue")
    val logger: Logger? get() = getDefaultLogger()

    @get:JvmName("deviceLoggerValue")
    val deviceLogger: Logger? get() = getDeviceLogger()

    @get:JvmName("parkingLoggerValue")
    val parkingLogger: Logger get() = getParkingLogger()

    @JvmStatic fun e(msg: String) = logError(msg)

    /**
     * This overload goes through reportError, so it also reaches the category logger and
     * Crashlytics. The two-argument logError below writes to logcat only.
     */
    @JvmStatic fun logError(logger: Logger?, msg: String, throwable: Throwable?) = reportError(logger, msg, throwable)

    @JvmStatic fun logError(msg: String, throwable: Throwable?) = error(msg, throwable)

    @JvmStatic fun error(msg: String, throwable: Throwable?) {
        val caller = findCaller()
        Log.e(caller.className, "[${caller.methodName}#${caller.lineNumber}] $msg", throwable)
    }

    @JvmStatic fun logException(msg: String, throwable: Throwable?) = error(msg, throwable)

    /**
     * Uses the same caller tagging as logError, at warning level.
     */
    @JvmStatic fun warn(msg: String) {
        val caller = findCaller()
        Log.w(caller.className, "[${caller.methodName}#${caller.lineNumber}] $msg")
    }

    @JvmStatic fun warn(msg: String, throwable: Throwable?) {
        val caller = findCaller()
        Log.w(caller.className, "[${caller.methodName}#${caller.lineNumber}] $msg", throwable)
    }

    @JvmStatic fun logWarning(msg: String) = warn(msg)

    @JvmStatic fun logWarning(msg: String, throwable: Throwable?) = warn(msg, throwable)

    @JvmStatic fun i(msg: String) {
        val caller = findCaller()
        Log.i(caller.className, "[${caller.methodName}#${caller.lineNumber}] $msg")
    }

    @JvmStatic fun logInfo(msg: String) = i(msg)

    /**
     * Logs [msg] as info with the values that go with it ([data], e.g. a report's from
     * ReportMapper.map); [context] is the screen or service that logs.
     */
    @JvmStatic fun i(context: Context?, msg: String, data: Map<String, Any?>?) {
        val caller = findCaller()
        // Null data adds nothing. Otherwise the map's toString follows after a space; for example,
        // mapOf("id" to 3) gives [bar#42] msg {id=3}.
        Log.i(caller.className, "[${caller.methodName}#${caller.lineNumber}] $msg" + (data?.let { " $it" } ?: ""))
    }

    @JvmStatic fun logMessage(msg: String) = i(msg)

    @JvmStatic fun debug(msg: String) {
        val caller = findCaller()
        Log.d(caller.className, "[${caller.methodName}#${caller.lineNumber}] $msg")
    }

    /**
     * Folds the tag into the message and forwards to the one-argument debug. The extra frame is
     * inside logging2, so findCaller still reports the original caller.
     */
    @JvmStatic fun debug(tag: String, msg: String) = debug("[$tag] $msg")

    @JvmStatic fun d(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic fun logDebug(msg: String) = debug(msg)

    @JvmStatic fun logLabeled(label: String, msg: String) = debug(label, msg)

    @JvmStatic fun logTagged(tag: String, msg: String) = debug(tag, msg)
}
