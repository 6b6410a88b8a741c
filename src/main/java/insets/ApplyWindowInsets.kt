package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads this view by the window insets of [typeMask] (WindowInsetsCompat.Type) on top of its own padding, each time
 * insets are dispatched: a toolbar drawn behind a transparent status bar (BaseActivity.setTransparentStatusBar) moves
 * its content below it.
 */
fun View.applyWindowInsets(typeMask: Int) {
    val left = paddingLeft
    val top = paddingTop
    val right = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(typeMask)
        view.setPadding(left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom)
        windowInsets
    }
}
