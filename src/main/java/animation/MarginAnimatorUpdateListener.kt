package animation

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Custom implementation of [ValueAnimator.AnimatorUpdateListener] to support animated view margin support.
 *
 * @param view The view to be animated
 * @param useStartMargin Use startMargin or use topMargin?
 */
class MarginAnimatorUpdateListener(
    val view: View,
    val useStartMargin: Boolean,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Requires an int animator such as ofInt. The value is a margin in pixels.
        val value = animation.animatedValue as Int
        // Reassigning layoutParams requests a new layout so the changed margin takes effect.
        view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            if (useStartMargin) {
                marginStart = value
            } else {
                topMargin = value
            }
        }
        // This is a redraw request in addition to the layout pass.
        view.invalidate()
    }
}
