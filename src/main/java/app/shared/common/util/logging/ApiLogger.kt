package app.shared.common.util.logging

import logging2.AppLogger
import org.slf4j.Logger

/**
 * Logging of the legacy parking API's requests: messages go to the app's default logger, errors
 * with their throwable.
 */
object ApiLogger {
    const val TAG = "ApiLogger"

    @JvmStatic
    fun getLogger(): Logger = AppLogger.getDefaultLogger()

    @JvmStatic
    fun defaultTag(): String = TAG

    @JvmStatic
    fun tag(): String = TAG

    @JvmStatic
    fun error(logger: Logger?, message: String, throwable: Throwable?) {
        (logger ?: getLogger()).error(message, throwable)
    }

    @JvmStatic
    fun warn(message: String, throwable: Throwable? = null) {
        getLogger().warn(message, throwable)
    }

    @JvmStatic
    fun info(message: String) {
        getLogger().info(message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        getLogger().error("$tag: $message")
    }

    @JvmStatic
    fun d(message: String) {
        getLogger().debug(message)
    }

    /** Level 1 (the callers' value) and below log as info, higher levels as warnings. */
    @JvmStatic
    @JvmOverloads
    fun log(logger: Logger? = null, message: String, level: Int = 1) {
        val target = logger ?: getLogger()
        if (level <= 1) target.info(message) else target.warn(message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?) {
        getLogger().error(message, throwable)
    }
}
