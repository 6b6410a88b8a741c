package app.notification

import common.SystemBarInsets

/**
 * Sizes the platform gives as its own dimensions, under the names UiCallbackBlock reads: [test] is
 * the height of the system's navigation bar in pixels (SystemBarInsets.navigationBarHeight).
 */
object ResourceUtil {
    val test: Int get() = SystemBarInsets.navigationBarHeight
}
