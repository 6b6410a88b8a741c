package common

import android.content.res.Resources

/**
 * The height of the system's status bar, in pixels, as the platform's dimension gives it; 0 when
 * the platform has none (callers then fall back to a fixed height).
 */
object SystemBarInsets {
    val statusBarHeight: Int
        get() {
            val resources = Resources.getSystem()
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }
}
