package nl.talririx.fmcore.models.transitions

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.transition.Transition
import androidx.transition.TransitionValues
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

/**
 * A transition that animates a TextView's text size from its size at the start of the scene
 * change to its size at the end (the main screen's report button grows and shrinks with it).
 */
class TextResize : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) = capture(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = capture(transitionValues)

    private fun capture(transitionValues: TransitionValues) {
        val view = transitionValues.view as? TextView ?: return
        transitionValues.values[PROP_TEXT_SIZE] = view.textSize
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        if (startValues == null || endValues == null) return null
        val start = startValues.values[PROP_TEXT_SIZE] as? Float ?: return null
        val end = endValues.values[PROP_TEXT_SIZE] as? Float ?: return null
        if (start == end) return null
        val view = endValues.view as TextView
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, start)
        return ValueAnimator.ofFloat(start, end).apply {
            addUpdateListener { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.animatedValue as Float) }
        }
    }

    override fun getTransitionProperties(): Array<String> = arrayOf(PROP_TEXT_SIZE)

    private companion object {
        const val PROP_TEXT_SIZE = "TextResize:textSize"
    }
}
