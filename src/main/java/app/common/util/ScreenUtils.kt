package app.common.util

import android.content.Context

object ScreenUtils {
    /** The screen's orientation (Configuration.ORIENTATION_PORTRAIT is 1, LANDSCAPE 2). */
    @JvmStatic
    fun getOrientation(context: Context): Int = context.resources.configuration.orientation
}
