/*
 * Animates either the start margin or the top margin of a view in a ConstraintLayout by writing
 * each animated Int value into its layout params.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class MarginAnimatorUpdateListenerCopy(
    val view: View,
    val useStartMargin: Boolean,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, for example ValueAnimator.ofInt; a float animator
        // throws ClassCastException here.
        val value = animation.animatedValue as Int
        view.layoutParams = (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            if (useStartMargin) {
                marginStart = value
            } else {
                topMargin = value
            }
        }
        view.invalidate()
    }
}
