package logging

import alerts2.LoggerProvider
import org.slf4j.Logger
import logging2.AppLogger.reportException

/** The app's logging calls for the callers that import them from this package (see logging2.AppLogger). */
typealias AppLogger = logging2.AppLogger

typealias LogUtil = logging2.AppLogger

fun getLogger(): Logger? = logging2.AppLogger.getLogger()

fun logger(): Logger? = logging2.AppLogger.getLogger()

fun logError(msg: String) = logging2.AppLogger.logError(msg)

fun logFailure(msg: String, throwable: Throwable?) = logging2.AppLogger.error(msg, throwable)

fun logMessage(msg: String) = logging2.AppLogger.logMessage(msg)

/** Logs an error with the class of the object it concerns as its label. */
object DebugLog {
    /** Whether the navigation writes its detailed log; the navigation clears it when a route stops. */
    @JvmField var excessiveLoggingEnabled: Boolean = false

    @JvmStatic
    fun logError(source: Any?, msg: String) = logging2.AppLogger.logErrorWithLabel(labelOf(source), msg)

    @JvmStatic
    fun log(source: Any?, msg: String) = logging2.AppLogger.debug(labelOf(source), msg)

    @JvmStatic
    fun log(msg: String) = logging2.AppLogger.debug(msg)

    @JvmStatic
    fun debug(source: Any?, msg: String) = logging2.AppLogger.debug(labelOf(source), msg)

    @JvmStatic
    fun d(source: Any?, msg: String) = logging2.AppLogger.debug(labelOf(source), msg)

    @JvmStatic
    fun logTagged(source: Any?, msg: String) = logging2.AppLogger.debug(labelOf(source), msg)

    @JvmStatic
    fun error(source: Any?, msg: String) = logging2.AppLogger.logErrorWithLabel(labelOf(source), msg)

    @JvmStatic
    fun warning(source: Any?, msg: String) = logging2.AppLogger.warn("[${labelOf(source)}] $msg")

    /** A warning with the exception that caused it. */
    @JvmStatic
    fun warning(msg: String, throwable: Throwable?) = logging2.AppLogger.warn(msg, throwable)

    @JvmStatic
    fun logException(msg: String, throwable: Throwable?) = logging2.AppLogger.error(msg, throwable)

    /** A text label as it is, anything else by its class name. */
    private fun labelOf(source: Any?): String = source as? String ?: source?.javaClass?.simpleName ?: ""
}

/** The C-ITS log. */
object CitsLog {
    @JvmStatic
    val logger: Logger get() = LoggerProvider.getLogger(LogCategory.CITS)
}

/** Logs [message] to [logger] and to the crash reports' log. */
fun log(logger: Logger?, message: String) = logging2.AppLogger.logToLoggerAndCrashlytics(logger, message)

fun logError(logger: Logger?, msg: String, throwable: Throwable?) = logging2.AppLogger.logError(logger, msg, throwable)

fun logDebug(msg: String) = logging2.AppLogger.logDebug(msg)

fun logInfo(msg: String) = logging2.AppLogger.logInfo(msg)

fun reportException(msg: String, throwable: Throwable?) = logging2.AppLogger.reportException(msg, throwable)

/** Logs this text at verbose level, under the caller's class. */
fun String.verbose() = logging2.AppLogger.debug(this)

/** Logs this text as a warning, under the caller's class. */
fun String.warn() = logging2.AppLogger.warn(this)

/** The app's log under the name some callers give it. */
typealias AppLog = logging2.AppLogger

/** The logger of each log category. */
object LogProvider {
    @JvmStatic
    fun forCategory(category: LogCategory): org.slf4j.Logger = LoggerProvider.getLogger(category)
}

/** The logger of each log category. */
object AppLoggerFactory {
    @JvmStatic
    fun getLogger(category: LogCategory): org.slf4j.Logger = LoggerProvider.getLogger(category)
}

/** The log of the in-app update flow (the default log). */
object UpdateLog {
    @JvmStatic
    val logger: org.slf4j.Logger get() = LoggerProvider.getLogger(LogCategory.DEFAULT)
}

/** The default log (the app's file log). */
object LoggerHolder {
    @JvmStatic
    val logger: org.slf4j.Logger get() = LoggerProvider.getLogger(LogCategory.DEFAULT)
}

/** Writes a message to the app's file log and the crash reports' log. */
object FileLogger {
    @JvmStatic
    fun log(context: android.content.Context, message: String) = log(LoggerHolder.logger, message)
}

/** The default log for the callers that give a tag with each line (Loggers.logger.info(tag, message)). */
object Loggers {
    @JvmField
    val logger = TaggedLog()

    class TaggedLog {
        fun info(tag: String, message: String) = LoggerProvider.getLogger(LogCategory.DEFAULT).info("{}: {}", tag, message)
    }
}
