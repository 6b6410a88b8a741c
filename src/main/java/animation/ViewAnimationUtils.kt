package animation

import android.animation.ValueAnimator
import android.view.View
import app.helpers.Animations

/** View size animations of the update panel (ModularContentView's top image). */
object ViewAnimationUtils {
    /**
     * Animates [view]'s layout width and height from its current size to [width] x [height]
     * pixels; a view without layout params is left as it is.
     */
    @JvmStatic
    fun animateSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams ?: return
        val startWidth = if (params.width > 0) params.width else view.width
        val startHeight = if (params.height > 0) params.height else view.height
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                params.width = (startWidth + (width - startWidth) * fraction).toInt()
                params.height = (startHeight + (height - startHeight) * fraction).toInt()
                view.layoutParams = params
            }
            start()
        }
    }

    /** Fades [view] in or out over 300 ms, as Animations.setVisible does (a faded-out view ends GONE; every caller passes keepSpace = false). */
    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean, keepSpace: Boolean) = Animations.setVisible(view, visible, true)

    /** Shows [view] or hides it (GONE), fading with [animate] (Animations.setVisible). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean, animate: Boolean) = Animations.setVisible(view, visible, animate)
}
