package ui

import android.view.View
import app.util.setMargins as setMarginsDp

/** View state helpers of the parking onboarding steps. */
object ViewAnimationUtils {
    /** Enables [view] or disables it (drawn at half opacity); with [animate] the opacity fades over 300 ms. */
    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean, animate: Boolean) {
        view.isEnabled = enabled
        val alpha = if (enabled) 1f else 0.5f
        view.animate().cancel()
        if (animate) {
            view.animate().alpha(alpha).setDuration(300L).start()
        } else {
            view.alpha = alpha
        }
    }

    /** Sets [view]'s left, top, right and bottom margins in dp (the NAW steps' continue button beside the progress). */
    @JvmStatic
    fun setMargins(view: View, left: Float, top: Float, right: Float, bottom: Float) = view.setMarginsDp(left, top, right, bottom)
}
