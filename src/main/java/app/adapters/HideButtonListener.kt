/*
 * Ends a speech-label fade-out: on end or cancel it hides the label, resets its alpha, and
 * detaches itself from the animator.
 */
package app.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import nl.talririx.views.nightmode.NightmodeSpeechCommandsButton

class HideButtonListener(
    val button: NightmodeSpeechCommandsButton,
    val animator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {

    /**
     * Leaves the label gone with alpha 0, ready for the next fade-in.
     */
    override fun onAnimationEnd(animation: Animator) {
        button.speechLabel?.visibility = View.GONE
        button.speechLabel?.alpha = 0f
        // ViewPropertyAnimator keeps its listener across later animate() calls, so it is removed
        // here to keep later animations from hiding the label.
        animator.setListener(null)
    }

    /**
     * A cancelled fade leaves the label in the same hidden state as a finished one.
     */
    override fun onAnimationCancel(animation: Animator) {
        button.speechLabel?.visibility = View.GONE
        button.speechLabel?.alpha = 0f
        animator.setListener(null)
    }
}
