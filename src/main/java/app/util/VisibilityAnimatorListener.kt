package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Listener to automatically control the visibility of views:
 * shows [viewGroup] when animating in starts and sets it to GONE when animating out ends.
 */
class VisibilityAnimatorListener(
    private val viewGroup: ViewGroup,
    private val animateIn: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Shown at the start so the view is visible while it animates in.
        if (animateIn) viewGroup.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Hidden only at the end so the outgoing animation stays visible. A cancelled animation
        // also reaches onAnimationEnd.
        if (!animateIn) viewGroup.visibility = View.GONE
    }
}
