package app.helpers

import android.view.View

/** View visibility helpers. */
object Animations {
    /** Shows [view] or hides it (GONE); with [animate] it fades in or out over 300 ms. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean, animate: Boolean) {
        view.animate().cancel()
        if (!animate) {
            view.alpha = 1f
            view.visibility = if (visible) View.VISIBLE else View.GONE
            return
        }
        if (visible) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(300L).start()
        } else {
            view.animate().alpha(0f).setDuration(300L).withEndAction { view.visibility = View.GONE }.start()
        }
    }
}
