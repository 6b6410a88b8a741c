/*
 * Drives a rounded progress bar from a float ValueAnimator. On each frame, the animated value is
 * stored as startWidth and applied as the progress card's end margin.
 */
package app.callbacks6

import android.animation.ValueAnimator
import nl.talririx.views.RoundedProgressbar
import app.util.setMarginsOptional

class ProgressBarAnimationListener(private val progressBar: RoundedProgressbar) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        progressBar.startWidth = value
        progressBar.binding.progressCard.setMarginsOptional(end = value)
    }
}
