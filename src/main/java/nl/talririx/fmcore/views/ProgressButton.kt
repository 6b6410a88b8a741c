package nl.talririx.fmcore.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import nl.talririx.fmcore.views.button.MultiButton

/**
 * A button that fills up from left to right over [progressDuration]; when full it calls
 * [progressListener] (a dialog that closes itself after a while, for example).
 */
open class ProgressButton(context: Context, attrs: AttributeSet?) : MultiButton(context, attrs) {

    /** The filled part, 0 to 1. */
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    var progressDuration: Long = 5_000L
        set(value) {
            field = value
            animator?.duration = value
        }

    var progressListener: (() -> Unit)? = null

    /** Runs the fill from the current progress to the end; started by the owner. */
    var animator: ValueAnimator? = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = progressDuration
        interpolator = LinearInterpolator()
        addUpdateListener { progress = it.animatedValue as Float }
        addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationStart(animation: Animator) {
                cancelled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) progressListener?.invoke()
            }
        })
    }

    /** Calls [listener] once the fill, started here, reaches the end (a countdown to an action). */
    fun setProgressClickListener(listener: () -> Unit) {
        progressListener = listener
        animator?.cancel()
        animator?.setFloatValues(0f, 1f)
        animator?.start()
    }

    /** Stops the fill and empties the button, so the countdown's action does not run. */
    fun resetProgress() {
        animator?.cancel()
        progress = 0f
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x40, 0, 0, 0) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress > 0f) {
            canvas.drawRect(0f, 0f, width * progress, height.toFloat(), progressPaint)
        }
    }

    companion object {
        /** Stability marker the compose compiler gives the class (0: stable). */
        @JvmField
        val initMarker: Int = 0
    }
}
