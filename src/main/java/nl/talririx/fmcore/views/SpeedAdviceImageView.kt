package nl.talririx.fmcore.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice
import nl.talririx.fmcore.models.eventbuses.cits.busVRISpeedAdvice
import speed.SpeedTracker

/**
 * The arrow of a speed advice beside the driving-mode speed: [upIcon] while the driver goes slower
 * than the advised speed, [downIcon] while faster; hidden without an advice or at the advised
 * speed.
 */
class SpeedAdviceImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    @JvmField var upIcon: Drawable? = null
    @JvmField var downIcon: Drawable? = null

    /** The speed-advice bus subscription [refresh] makes; the owner ends it on detach. */
    @JvmField val subscriptions = SubscriptionGroup()

    private var source: SpeedTracker? = null

    /** Shows the arrow for [advice] against the driver's speed that [source] tracks. */
    fun showAdvice(advice: CitsSpeedAdvice?, source: SpeedTracker) {
        this.source = source
        val advised = advice?.getAdviceKph()
        val speed = source.currentSpeed
        val icon = when {
            advised == null -> null
            speed < advised -> upIcon
            speed > advised -> downIcon
            else -> null
        }
        setImageDrawable(icon)
        visibility = if (icon != null) VISIBLE else GONE
    }

    /**
     * Follows the speed-advice bus, so the arrow comes or goes with the advice at once, not only
     * at the next speed update.
     */
    fun refresh() {
        subscriptions.unsubscribeAll()
        subscriptions.addSubscription(busVRISpeedAdvice.subscribe { wrapper ->
            source?.let { showAdvice(if (wrapper.added) wrapper.speedAdvice else null, it) }
        })
    }
}
