/*
 * Reads the screen size from the WindowManager and derives a tablet flag from the aspect ratio.
 * getDisplayMetrics picks its path by SDK level, and getScreenHeight reads the height from it.
 * isTablet instead uses the real display size of the given activity.
 */
package app.core

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

object DisplayUtils {

    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // On API 30 and above, only widthPixels and heightPixels are filled from the current
        // window bounds, so density and the other fields keep their DisplayMetrics defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetric = windowManager.currentWindowMetrics
            val bounds = windowMetric.bounds
            val width = bounds.width()
            val height = bounds.height()
            displayMetrics.widthPixels = width
            displayMetrics.heightPixels = height
        } else {
            val display = windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
        }
        return displayMetrics
    }

    /**
     * Returns the height in pixels of the display metrics from [getDisplayMetrics].
     */
    fun getScreenHeight(context: Context): Int {
        return getDisplayMetrics(context).heightPixels
    }

    fun isTablet(activity: FragmentActivity?): Boolean {
        var isTablet = false
        if (activity != null) {
            val display = activity
                .windowManager
                .defaultDisplay
            val size = Point()
            display.getRealSize(size)
            val screenWidth = size.x
            val screenHeight = size.y
            // Long side over short side, so orientation does not matter: 2400x1080 gives about
            // 2.22, which passes the 2.2 threshold.
            val ratio: Float =
                if (screenWidth > screenHeight) screenWidth
                    .toFloat() / screenHeight else screenHeight.toFloat() / screenWidth
            if (ratio >= 2.2f) isTablet = true
        }
        return isTablet
    }
}
