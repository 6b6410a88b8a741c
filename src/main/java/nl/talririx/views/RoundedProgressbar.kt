/*
 * Runs a 1.5-second linear ValueAnimator between two widths in dp and hands each frame to a
 * ProgressBarAnimationListener. The start is the container's first measured width, and the end
 * shrinks as progress grows. The constructor reads the colors and the starting progress from XML,
 * tries an animation at once, and tries again after layout, because animateToProgress does nothing
 * while the container is unmeasured. Each new animation cancels the previous one.
 */
package nl.talririx.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.callbacks6.ProgressBarAnimationListener
import app.binding.RoundedProgressBinding
import app.util.runWhenLaidOut
import nl.talririx.R
import app.di.AttributeIds

/**
 * Rounded progressbar that animates to the set progress
 */
class RoundedProgressbar : FrameLayout {

    private var progress = 0f

    @ColorInt
    private var progressColor = ContextCompat.getColor(context, R.color.default_progressbar_color)

    @ColorInt
    private var backgroundColor: Int = ContextCompat.getColor(context, R.color.rounded_progressbar_background)

    /**
     * True until the start width is taken from the first measured layout
     */
    private var initialWidthPending = true

    /**
     * Kept in dp and set only once, so every later animation starts from the full container width,
     * not from where the last one stopped.
     */
    var startWidth = 0f

    private var currentAnimator: ValueAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = RoundedProgressBinding.inflate(LayoutInflater.from(context), this)

        attrs?.let {
            context.theme.obtainStyledAttributes(
                it,
                AttributeIds.roundedProgressbar,
                0,
                0
            ).apply {
                try {
                    progressColor = getColor(2, ContextCompat.getColor(context, R.color.default_progressbar_color))
                    backgroundColor = getInt(0, ContextCompat.getColor(context, R.color.rounded_progressbar_background))
                    progress = getFloat(1, 0f)
                } finally {
                    recycle()
                }
            }
        }

        // This first call returns at once while the container has no measured width yet; the call
        // in runWhenLaidOut then sets the start width and animates.
        animateToProgress()
        binding.cardContainer.setCardBackgroundColor(backgroundColor)
        binding.progressCard.setCardBackgroundColor(progressColor)
        runWhenLaidOut {
            animateToProgress()
        }
    }

    fun animateToProgress() {
        if (binding.cardContainer.measuredWidth == 0) return

        if (initialWidthPending) {
            startWidth = binding.cardContainer.measuredWidth / resources.displayMetrics.density
            initialWidthPending = false
        }

        // A progress of 0 animates to the full width of the container
        val endWidth = if (progress == 0f) {
            binding.cardContainer.measuredWidth / resources.displayMetrics.density
        } else {
            // Example: a 600 px container at density 2 is 300 dp. Progress 25 gives 300 / 100 * 75
            // = 225 dp, and progress 100 gives 0.
            binding.cardContainer.measuredWidth / resources.displayMetrics.density / 100 * (100 - progress) // It's animation to 100 so subtract the rest when needed
        }

        // Cancelling first means only one animator feeds widths to the listener at a time.
        currentAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(startWidth, endWidth)
        animator.interpolator = LinearInterpolator()
        animator.duration = 1500
        animator.addUpdateListener(ProgressBarAnimationListener(this))
        currentAnimator = animator
        animator.start()
    }

    fun setProgress(newValue: Float) {
        // Values outside 0..100 throw. An unchanged value returns without restarting the
        // animation.
        if (newValue > 100) throw IllegalArgumentException("Progress can't be more than 100")
        if (newValue < 0) throw IllegalArgumentException("Progress can't be less than 0")
        if (progress == newValue) return
        progress = newValue
        animateToProgress()
    }

    val binding: RoundedProgressBinding
}
