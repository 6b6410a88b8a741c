package common

import android.app.Activity
import android.content.res.Resources
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The heights of the system's bars, in pixels, as the platform's dimensions give them; 0 when
 * the platform has none (callers then fall back to a fixed height).
 */
object SystemBarInsets {
    val statusBarHeight: Int
        get() = systemDimension("status_bar_height")

    val navigationBarHeight: Int
        get() = systemDimension("navigation_bar_height")

    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}

/** Hides the status and navigation bars of the activity's window (the HUD's window setup, and again after its report menu closed). */
fun Activity.hideSystemBars() {
    WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
}
