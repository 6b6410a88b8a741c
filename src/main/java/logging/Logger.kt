package logging

/** The default log, written through at debug, info and error level. */
object Logger {
    /** The log itself, as the C-ITS vehicle settings screen names it (Logger.log.error). */
    @JvmField val log: Logger = this

    @JvmStatic
    fun debug(tag: String, msg: String) = logging2.AppLogger.debug(tag, msg)

    @JvmStatic
    fun info(msg: String) = logging2.AppLogger.logToLoggerAndCrashlytics(logging2.AppLogger.getLogger(), msg)

    @JvmStatic
    fun error(msg: String) = logging2.AppLogger.logError(msg)
}
