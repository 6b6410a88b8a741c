/*
 * Animator callback that copies each frame's float value to animationProgress and sets scale to
 * animatedFraction when shrink is true, or else to one minus it.
 */
package alranex

import android.animation.ValueAnimator

class RadiusAnimListener(
    private val owner: SignalGpsReportController,
    private val shrink: Boolean,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        owner.animationProgress = fraction
        owner.scale = if (shrink) animation.animatedFraction else 1 - animation.animatedFraction
    }
}
