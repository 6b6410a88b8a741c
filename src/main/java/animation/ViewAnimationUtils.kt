package animation

import android.animation.ValueAnimator
import android.view.View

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

    /**
     * Fades [view] in (made VISIBLE first) or out over 300 ms; a view faded out ends INVISIBLE
     * when [keepSpace] is set, else GONE.
     */
    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean, keepSpace: Boolean) {
        view.animate().cancel()
        if (visible) {
            if (view.visibility != View.VISIBLE) view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(300L).start()
        } else {
            view.animate().alpha(0f).setDuration(300L)
                .withEndAction { view.visibility = if (keepSpace) View.INVISIBLE else View.GONE }.start()
        }
    }
}
