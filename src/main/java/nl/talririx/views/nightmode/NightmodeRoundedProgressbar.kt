/*
 * Draws a rounded progress bar by animating a width value toward the part of the track not covered
 * by progressPercent, and colors the track and progress cards for day or night. The constructor
 * reads colors and progressPercent from attributes, tries to animate and applies the current
 * RoadWarningState.hmpAlerting value. It then asks for another animation once the view is laid
 * out. While the view is attached, each NightmodeBus.busNightmodeActive value goes to
 * applyNightmode, and detaching releases the subscription. Animated values go to a
 * ProgressAnimatorListener built with this view.
 */
package nl.talririx.views.nightmode

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.adapters.ProgressAnimatorListener
import app.binding.RoundedProgressBinding
import app.eventbus.SubscriptionGroup
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds
import app.location.cache.RoadWarningState
import app.util.runWhenLaidOut

class NightmodeRoundedProgressbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val nightmodeSubscription = SubscriptionGroup()
    val binding = RoundedProgressBinding.inflate(LayoutInflater.from(context), this)

    var dayProgressColor: Int = ContextCompat.getColor(context, R.color.button_yes)
    /**
     * This starts equal to the day color; with attributes, the day and night colors are read
     * separately.
     */
    var nightProgressColor: Int = dayProgressColor
    var dayTrackColor = ContextCompat.getColor(context, R.color.colorGrayedOut)
    var nightTrackColor = ContextCompat.getColor(context, R.color.nightmodeBlackLight)

    /**
     * A percentage from the attributes; a change takes effect only when animateProgress is called
     * again.
     */
    var progressPercent: Float = 0f
    /**
     * The container width in dp, captured at the first animation that sees a measured width.
     * widthPending then turns false, so every later animation starts from this same width, not
     * from where the last one ended.
     */
    var startWidth: Float = 0f
    var widthPending: Boolean = true
    private var progressAnimator: ValueAnimator? = null

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, AttributeIds.nightmodeRoundedProgressbar, 0, 0).apply {
                try {
                    dayProgressColor = getColor(1, ContextCompat.getColor(context, R.color.progressColorPositive))
                    nightProgressColor = getColor(4, ContextCompat.getColor(context, R.color.progressColorPositive))
                    nightTrackColor = getInt(3, ContextCompat.getColor(context, R.color.progressBackgroundNightTime))
                    dayTrackColor = getInt(2, ContextCompat.getColor(context, R.color.progressBackgroundDayTime))
                    progressPercent = getFloat(0, 0f)
                } finally {
                    recycle()
                }
            }
        }
        // Before layout, measuredWidth is 0, so this call does nothing; the call passed to
        // runWhenLaidOut repeats it once a width exists.
        animateProgress()
        applyNightmode(RoadWarningState.hmpAlerting)
        runWhenLaidOut {
            animateProgress()
        }
    }

    fun animateProgress() {
        if (binding.cardContainer.measuredWidth != 0) {
            if (widthPending) {
                // Dividing pixels by density gives dp, the unit used for both ends of the
                // animation.
                startWidth = binding.cardContainer.measuredWidth / resources.displayMetrics.density
                widthPending = false
            }
            // Target width in dp: the part of the track not covered by the progress percentage
            val endWidth = if (progressPercent == 0f) binding.cardContainer.measuredWidth / resources.displayMetrics.density else {
                // Example: a 300 dp container with progressPercent 40 gives 300 / 100 * 60 = 180
                // dp. With 0, the target equals the full width, so the animation starts and ends
                // at the same value.
                val fullWidth = binding.cardContainer.measuredWidth / resources.displayMetrics.density
                fullWidth / 100f * (100f - progressPercent)
            }

            // Linear over 1.5 s; each call cancels the running animator and starts a new one.
            progressAnimator?.cancel()
            progressAnimator = ValueAnimator.ofFloat(startWidth, endWidth).apply {
                interpolator = LinearInterpolator()
                duration = 1500L
                addUpdateListener(ProgressAnimatorListener(this@NightmodeRoundedProgressbar))
                start()
            }

        }
    }

    fun applyNightmode(active: Boolean) {
        binding.apply {
            cardContainer.setCardBackgroundColor(
                    if (active == true) nightTrackColor else dayTrackColor
            )
            progressCard.setCardBackgroundColor(
                    if (active == true) nightProgressColor else dayProgressColor
            )
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode.not()) {
            NightmodeBus.busNightmodeActive.subscribe {
                applyNightmode(it)
            }.also {
                nightmodeSubscription.addSubscription(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        nightmodeSubscription.unsubscribeAll()
    }
}
