package util

import android.content.Context
import app.util.dpToPxInt
import logging2.AppLogger
import org.slf4j.Logger
import java.util.concurrent.TimeUnit
import app.util.dpToPx

/**
 * Small helpers the callers reach through DimensionUtils: dp to pixels (system display metrics),
 * the app's logging calls, and whole days since a moment.
 */
object DimensionUtils {
    @JvmStatic fun dpToPx(dp: Number): Int = dp.dpToPxInt()

    @JvmStatic fun dpToPx(context: Context, dp: Number): Int = dp.dpToPxInt()

    @JvmStatic fun dpToPixels(dp: Number): Int = dp.dpToPxInt()

    @JvmStatic fun getLogger(): Logger? = AppLogger.getLogger()

    @JvmStatic fun logger(): Logger? = AppLogger.getLogger()

    @JvmStatic fun logError(msg: String) = AppLogger.logError(msg)

    @JvmStatic fun debug(msg: String) = AppLogger.debug(msg)

    @JvmStatic fun printToConsole(msg: String) = AppLogger.debug(msg)

    @JvmStatic fun log(message: String) = AppLogger.logError(message)

    /** Whole days from [timeMillis] until now. */
    @JvmStatic fun daysSince(timeMillis: Long): Long = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - timeMillis)
}
