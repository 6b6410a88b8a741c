/*
 * Drives an arrow progress bar from a float ValueAnimator. On each frame, the animated value
 * becomes both the bar's startWidthDp and the progress view's end margin.
 */
package app.callbacks6

import android.animation.ValueAnimator
import nl.talririx.views.CustomArrowProgressBar
import app.util.setMarginsOptional

class ArrowProgressAnimationListener(
    private val arrowProgressBar: CustomArrowProgressBar
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        arrowProgressBar.startWidthDp = value
        arrowProgressBar.binding.progressView.setMarginsOptional(end = value)
    }
}
