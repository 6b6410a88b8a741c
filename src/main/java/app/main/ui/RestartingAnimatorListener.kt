/*
 * Loops the given animator: each time an animation ends, it starts again after 750 ms unless the
 * shared cancelled flag is true.
 */
package app.main.ui

import android.animation.Animator
import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class RestartingAnimatorListener(
    private val cancelled: Ref.BooleanRef,
    private val animator: ValueAnimator,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so only this flag check prevents a
        // restart.
        if (!cancelled.element) {
            animator.apply {
                startDelay = 750
                start()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
