/*
 * Rotates the dot view's target holder to a float ValueAnimator's value and records that value as
 * displayedBearing. Frames that arrive while the dot view is not VISIBLE change neither.
 */
package app.callbacks6

import android.animation.ValueAnimator
import android.view.View
import nl.talririx.views.EarlyWarningDotView

class EarlyWarningRotationListener(
    private val dotView: EarlyWarningDotView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (dotView.visibility == View.VISIBLE) {
            val rotation = animation.animatedValue as Float
            dotView.displayedBearing = rotation
            dotView.targetHolder.setRotation(rotation)
        }
    }
}
