package app.common.base.logging

import app.shared.common.util.logging.ApiLogger
import org.slf4j.Logger

/** The parking actions' log: a prefix, the default logger and the response code of each action. */
object AppLog {
    const val TAG = "[Parking]"

    @JvmField
    val logPrefix: String = TAG

    @JvmStatic
    val logger: Logger
        get() = ApiLogger.getLogger()

    @JvmStatic
    fun log(tag: String, message: String) {
        logger.info("$tag $message")
    }

    /** Logs the HTTP code an action got; a null code means no response came back. */
    @JvmStatic
    fun logResponseCode(code: Int?, action: String) {
        logger.info("$logPrefix Response code ${code ?: "none"} $action")
    }

    @JvmStatic
    fun trackResponseCode(code: Int?, action: String) = logResponseCode(code, action)
}
