package mapalert

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import nl.talririx.views.alerts.v2.map.MapAlertView

/** How long the map alert takes to slide in or out. */
private const val SLIDE_MILLIS = 300L

/**
 * The map alert view's slide-in: from just above the map (its height with shadow) down to its
 * place; the view is made visible as it starts.
 */
class EnterAnimatorFactory(private val view: MapAlertView) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator =
        ValueAnimator.ofFloat(-view.heightWithShadow, 0f).apply {
            duration = SLIDE_MILLIS
            addUpdateListener { view.translationY = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
        }
}

/** The map alert view's slide-out: up by its height with shadow, then GONE and back in place. */
class ExitAnimatorFactory(private val view: MapAlertView) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator =
        ValueAnimator.ofFloat(0f, -view.heightWithShadow).apply {
            duration = SLIDE_MILLIS
            addUpdateListener { view.translationY = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    view.translationY = 0f
                }
            })
        }
}
