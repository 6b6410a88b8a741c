package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.dynamicanimation.animation.SpringAnimation

/** The view animations of the map screen and its panels. */
object AnimationUtils {
    private const val DURATION_MS = 300L

    /** Calls update with the progress from 0 to 1 over 300 ms, then onEnd. */
    @JvmStatic
    @JvmOverloads
    fun animate(update: (Float) -> Any?, onEnd: (() -> Any?)? = null): ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION_MS
            addUpdateListener { update(it.animatedValue as Float) }
            if (onEnd != null) addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            start()
        }

    /** The same as animate, under the name the fade-in and fade-out steps call. */
    @JvmStatic
    fun runAnimation(update: (Float) -> Any?, onEnd: (() -> Any?)?): ValueAnimator = animate(update, onEnd)

    /** Shows view and fades it in; name tells the animation apart in traces only. */
    @JvmStatic
    fun animate(view: View, name: String) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION_MS).start()
    }

    /** Fades view out and makes it GONE at the end. */
    @JvmStatic
    fun animateGone(view: View, name: String) {
        view.animate().alpha(0f).setDuration(DURATION_MS).withEndAction { view.visibility = View.GONE }.start()
    }

    /** Slides view in or out at edge on a spring (see SpringAnimations.springVisibility). */
    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean, edge: Edge): SpringAnimation =
        SpringAnimations.springVisibility(view, visible, edge)

    /** Fades target to alpha, then runs action. */
    @JvmStatic
    fun fadeTo(target: View, alpha: Float, action: (() -> Any?)?) {
        target.animate().alpha(alpha).setDuration(DURATION_MS).withEndAction { action?.invoke() }.start()
    }

    /** Fades target to alpha, then runs action. */
    @JvmStatic
    fun animateTo(target: View, alpha: Float, action: (() -> Any?)?) = fadeTo(target, alpha, action)

    /** Turns view to rotation degrees; listener hears the animation's start and end. */
    @JvmStatic
    fun rotate(view: View, rotation: Float, listener: Animator.AnimatorListener?) {
        view.animate().rotation(rotation).setDuration(DURATION_MS).setListener(listener).start()
    }
}

/** Runs this frame update with the progress from 0 to 1 (AnimationUtils.animate), then onEnd. */
fun ((Float) -> Unit).updateTransitionFrame(onEnd: () -> Any?): ValueAnimator = AnimationUtils.animate(this, onEnd)
