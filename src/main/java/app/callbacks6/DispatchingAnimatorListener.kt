/*
 * Maps each frame's animated Float onto one of two views chosen by kind. Code 0 drives a progress
 * bar, and any other code drives the corner radius of a rounded-corner layout.
 */
package app.callbacks6

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.internal.ClippableRoundedCornerLayout
import nl.talririx.views.SimpleProgressBar

class DispatchingAnimatorListener(val view: View, val kind: Int) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> { // SimpleProgressBar
                val value = animator.animatedValue as Float
                val progressBar = view as SimpleProgressBar
                // Progress is measured against a fixed maximum of 100, so animating from 0f to
                // 100f fills the bar.
                progressBar.setProgress(value, 100f)
            }
            else -> { // ClippableRoundedCornerLayout
                val value = animator.animatedValue as Float
                val layout = view as ClippableRoundedCornerLayout
                // The layout keeps its current bounds; only the corner radius follows the
                // animation.
                layout.updateClipBoundsAndCornerRadius(layout.left.toFloat(), layout.top.toFloat(), layout.right.toFloat(), layout.bottom.toFloat(), value)
            }
        }
    }
}
