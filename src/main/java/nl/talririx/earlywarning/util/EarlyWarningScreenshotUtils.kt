package nl.talririx.earlywarning.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

/** A picture of the screen the early-warning alert opens over, as its backdrop. */
object EarlyWarningScreenshotUtils {
    private var screenshot: Bitmap? = null

    /** Draws the window of [activity]; false without an activity or a laid-out window. */
    fun takeScreenshot(activity: Activity?): Boolean {
        val view = activity?.window?.decorView ?: return false
        if (view.width <= 0 || view.height <= 0) return false
        screenshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        return true
    }

    fun getScreenshotBitmap(context: Context): Bitmap? = screenshot
}
