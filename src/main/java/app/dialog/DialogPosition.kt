package app.dialog

import android.view.Gravity

/** Where a CustomViewDialog stands on the screen. */
enum class DialogPosition(val gravity: Int) {
    TOP(Gravity.TOP),
    CENTER(Gravity.CENTER),
    BOTTOM(Gravity.BOTTOM),
}
