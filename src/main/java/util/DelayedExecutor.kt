package util

import android.os.Handler
import android.os.Looper
import app.util.dpToPx

/** Runs work on the main thread after a delay, and converts dp to pixels for the view code that asks. */
object DelayedExecutor {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Posts [action] to the main thread, [delayMillis] from now. */
    @JvmStatic
    fun executeDelayed(delayMillis: Long, action: Runnable) {
        mainHandler.postDelayed(action, delayMillis)
    }

    /** [dp] in pixels of the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp.dpToPx()
}
