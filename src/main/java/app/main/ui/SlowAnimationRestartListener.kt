/*
 * Restarts a ValueAnimator 1350 ms after each run ends, until a shared cancelled flag is set. The
 * hide or scale-reset listeners set that flag on cancel, which ends the loop.
 */
package app.main.ui

import android.animation.Animator
import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class SlowAnimationRestartListener(
    @JvmField val cancelledFlag: Ref.BooleanRef,
    @JvmField val animator: ValueAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(loungeAnimator: Animator) {
        if (!cancelledFlag.element) {
            val animator: ValueAnimator = this.animator
            // The start delay stays on the animator, so it also applies to every later restart.
            animator.setStartDelay(1350L)
            animator.start()
        }
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
