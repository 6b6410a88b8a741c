/*
 * On each frame, the arc start becomes -90 plus 360 times the interpolated progress p, and the
 * sweep becomes -180 times sin(πp). The sweep is 0 at p 0 and 1, and -180 at p 0.5.
 */
package app.startup

import android.animation.ValueAnimator
import kotlin.math.sin
import nl.talririx.fmcore.views.button.MultiButton

class MultiButtonAnimationListener(val multiButton: MultiButton) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        multiButton.arcStart = (360 * multiButton.interpolator.getInterpolation(progress)) - 90
        multiButton.arcSweep = -180 * sin(progress * Math.PI).toFloat()
        multiButton.invalidate()
    }
}
