package uiutil

import android.view.View
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import nl.talririx.fmcore.data.enums.AnimationEnum

/** Slides of the driving-mode panels. */
object ViewAnimationUtils {

    /**
     * Slides [view] in to its place or out past the given edge (its size plus its margin on that
     * side), with the spring the parking button's slides use (app.util.ViewUtils). After
     * [delayMs] milliseconds the slide starts; with [hide] a view slid out ends GONE. [completion]
     * gets the view when the slide ends.
     */
    @JvmStatic
    fun animate(view: View, animation: AnimationEnum, hide: Boolean, delayMs: Float, completion: ((View) -> Unit)?) {
        val margins = view.layoutParams as? ViewGroup.MarginLayoutParams
        val vertical = animation == AnimationEnum.SLIDE_IN_TOP || animation == AnimationEnum.SLIDE_OUT_TOP ||
            animation == AnimationEnum.SLIDE_IN_BOTTOM || animation == AnimationEnum.SLIDE_OUT_BOTTOM
        val target = when (animation) {
            AnimationEnum.SLIDE_OUT_TOP -> -(view.measuredHeight + (margins?.topMargin ?: 0)).toFloat()
            AnimationEnum.SLIDE_OUT_BOTTOM -> (view.measuredHeight + (margins?.bottomMargin ?: 0)).toFloat()
            AnimationEnum.SLIDE_OUT_LEFT -> -(view.measuredWidth + (margins?.leftMargin ?: 0)).toFloat()
            AnimationEnum.SLIDE_OUT_RIGHT -> (view.measuredWidth + (margins?.rightMargin ?: 0)).toFloat()
            else -> 0f
        }
        val slidesOut = target != 0f
        val spring = SpringAnimation(view, if (vertical) DynamicAnimation.TRANSLATION_Y else DynamicAnimation.TRANSLATION_X).apply {
            spring = SpringForce(target).apply {
                dampingRatio = 0.7f
                stiffness = 200f
            }
            addEndListener { _, _, _, _ ->
                if (hide && slidesOut) view.visibility = View.GONE
                completion?.invoke(view)
            }
        }
        view.postDelayed({ spring.animateToFinalPosition(target) }, delayMs.toLong())
    }
}
