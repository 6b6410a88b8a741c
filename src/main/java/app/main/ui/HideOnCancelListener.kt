/*
 * An animator listener that reacts only to cancellation: it hides the image view and sets the
 * shared flag so that other code can tell the animation was cancelled.
 */
package app.main.ui

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class HideOnCancelListener(
    private val view: ImageView,
    private val cancelled: Ref.BooleanRef,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
        cancelled.element = true
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
