package util

import android.animation.ValueAnimator
import android.content.Context
import app.route2.TalririxRoute
import app.ui2.computeDelayInfo

/** Colour animation of a route's time text. */
object RouteAnimator {

    /**
     * Animates from [fromColor] (or, when null, straight at) the colour of [route]'s delay
     * (computeDelayInfo: green, orange or red) and hands [onUpdate] the previous and the new colour
     * value at each step.
     */
    @JvmStatic
    fun animate(route: TalririxRoute, context: Context, fromColor: Int?, onUpdate: (Any?, Any?) -> Unit) {
        val target = computeDelayInfo(context, route).delayColor
        var previous: Any? = fromColor
        ValueAnimator.ofArgb(fromColor ?: target, target).apply {
            duration = 300L
            addUpdateListener { animator ->
                val value = animator.animatedValue
                onUpdate(previous, value)
                previous = value
            }
            start()
        }
    }
}
