package yv

import android.view.View

/**
 * Keeps the main screen's top notification view as high as the header items it covers plus the
 * status bar: when those items are laid out again, [view] takes their height plus [paddingTop] and
 * keeps the padding it was given.
 */
class TopNotificationLayoutListener(
    private val view: View,
    private val paddingLeft: Int,
    private val paddingTop: Int,
    private val paddingRight: Int,
    private val paddingBottom: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val height = (bottom - top) + paddingTop
        val params = view.layoutParams
        if (params.height == height) return
        params.height = height
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        view.layoutParams = params
    }
}
