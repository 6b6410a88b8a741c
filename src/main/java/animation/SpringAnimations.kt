package animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/** Views shown and hidden by sliding them on a spring to and from one edge. */
object SpringAnimations {
    /**
     * Slides view in (visible) to its laid-out place, or out past edge by its own size; a view
     * slid out is GONE at the end. The returned animation has started and can be cancelled.
     */
    @JvmStatic
    fun springVisibility(view: View, visible: Boolean, edge: Edge): SpringAnimation {
        val property = if (edge == Edge.LEFT || edge == Edge.RIGHT) DynamicAnimation.TRANSLATION_X else DynamicAnimation.TRANSLATION_Y
        val size = if (property == DynamicAnimation.TRANSLATION_X) view.width else view.height
        val away = if (edge == Edge.LEFT || edge == Edge.TOP) -size.toFloat() else size.toFloat()
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                property.setValue(view, away)
                view.visibility = View.VISIBLE
            }
        }
        val spring = SpringForce(if (visible) 0f else away)
            .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
            .setStiffness(SpringForce.STIFFNESS_LOW)
        return SpringAnimation(view, property).setSpring(spring).apply {
            addEndListener { _, canceled, _, _ -> if (!visible && !canceled) view.visibility = View.GONE }
            start()
        }
    }

    /** Runs update with the progress from 0 to 1, then onEnd. */
    @JvmStatic
    fun transition(update: (Float) -> Any?, onEnd: (() -> Any?)?) = AnimationUtils.animate(update, onEnd)
}
