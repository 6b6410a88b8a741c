package logging2

import alerts2.LoggerProvider
import logging.LogCategory
import org.slf4j.Logger

/** The AppLogger calls for the callers that import them as top-level functions. */
fun logStub(msg: String) = AppLogger.logStub(msg)

fun logError(msg: String) = AppLogger.logError(msg)

fun logErrorWithException(msg: String, exception: Exception?) = AppLogger.logErrorWithException(msg, exception)

fun logger(): Logger? = AppLogger.getLogger()

/** The log of the reports-ahead look-ahead filters. */
val reportsAheadLogger: Logger get() = LoggerProvider.getLogger(LogCategory.REPORTS_AHEAD)
