package app.notification

import android.content.res.Resources

/**
 * Sizes the platform gives as its own dimensions: [test] is the height of the system's navigation
 * bar in pixels, 0 when the platform has none (callers then fall back to a fixed size), as
 * common.SystemBarInsets does for the status bar.
 */
object ResourceUtil {
    val test: Int
        get() {
            val resources = Resources.getSystem()
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }
}
