/*
 * Drives a view group's top margin from a float animation, truncating each frame's value toward
 * zero, so 12.9 becomes 12.
 */
package app.util

import android.animation.ValueAnimator
import android.view.ViewGroup

class AnimatedViewListener(
    private val view: ViewGroup
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.setTopMargin((animation.animatedValue as Float).toInt())
    }

}
