package viewhelpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.ViewTreeObserver
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import nl.talririx.views.CountryPickerView

/**
 * What the country picker runs when its list animation ends: kind 0 after folding away, the
 * adapter shows the list as collapsed; kind 1 after opening or resizing, the list scrolls again.
 */
class ActionRunnable(private val view: CountryPickerView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> view.countryAdapter.setCollapsed(true)
            else -> {
                view.countryList.isScrollActive = true
                view.countryList.invalidate()
            }
        }
    }
}

/**
 * The picker's first layout: once it has its size (the list's width depends on it), the listener
 * removes itself and an already expanded picker is laid out again at that size.
 */
class LayoutListener(private val view: CountryPickerView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (view.expanded) view.showExpandedFab(false)
    }
}

/** Sizes the list's container along the resize animation: height from the animator, width along its fraction. */
class ListSizeUpdater(
    private val view: CountryPickerView,
    private val listWidth: Float,
    private val containerWidth: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = view.container.layoutParams
        params.height = (animation.animatedValue as Float).toInt()
        params.width = (containerWidth + (listWidth - containerWidth) * animation.animatedFraction).toInt()
        view.container.requestLayout()
    }
}

/** Runs [finishedAction] when the resize animation ends. */
class ListAnimatorListener(private val view: CountryPickerView, private val finishedAction: Runnable) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        finishedAction.run()
    }
}

/**
 * Sizes the list's container along the spring (0 to 1): from the container's size to the list's
 * target size (0 x 0 when folding away). At rest, [finishedAction] runs once, which [actionCalled]
 * records.
 */
class ListSpringListener(
    private val view: CountryPickerView,
    private val actionCalled: BooleanArray,
    private val expand: Boolean,
    private val containerWidth: Float,
    private val listWidth: Float,
    private val containerHeight: Float,
    private val listHeight: Float,
    private val finishedAction: Runnable,
) : SimpleSpringListener() {
    override fun onSpringUpdate(spring: Spring) {
        val value = spring.currentValue.toFloat()
        val params = view.container.layoutParams
        params.width = (containerWidth + (listWidth - containerWidth) * value).toInt()
        params.height = (containerHeight + (listHeight - containerHeight) * value).toInt()
        view.container.requestLayout()
    }

    override fun onSpringAtRest(spring: Spring) {
        if (!actionCalled[0]) {
            actionCalled[0] = true
            finishedAction.run()
        }
    }
}
