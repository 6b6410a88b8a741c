package nl.talririx.views

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The main screen's top notification area. When several notifications stand in it, they take turns:
 * one child is shown at a time, and the view's height follows the shown child.
 */
class TopNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var shownIndex = 0

    /** True while the alternating animation runs. */
    var isAnimatingHeight = false
        private set

    private val nextStep = object : Runnable {
        override fun run() {
            val shown = (0 until childCount).map { getChildAt(it) }
            if (shown.size < 2) {
                isAnimatingHeight = false
                return
            }
            shownIndex = (shownIndex + 1) % shown.size
            shown.forEachIndexed { i, child -> child.visibility = if (i == shownIndex) View.VISIBLE else View.GONE }
            val target = shown[shownIndex].measuredHeight + paddingTop + paddingBottom
            if (target > paddingTop + paddingBottom && height != target) {
                ValueAnimator.ofInt(height, target).apply {
                    duration = ANIMATION_MILLIS
                    addUpdateListener { layoutParams = layoutParams.also { p -> p.height = it.animatedValue as Int } }
                }.start()
            }
            handler.postDelayed(this, SWITCH_MILLIS)
        }
    }

    /** Starts taking turns between the shown notifications; stops by itself when fewer than two are left. */
    fun startAlternatingAnimation() {
        if (isAnimatingHeight) return
        isAnimatingHeight = true
        handler.postDelayed(nextStep, SWITCH_MILLIS)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(nextStep)
        isAnimatingHeight = false
    }

    private companion object {
        const val SWITCH_MILLIS = 4000L
        const val ANIMATION_MILLIS = 300L
    }
}
