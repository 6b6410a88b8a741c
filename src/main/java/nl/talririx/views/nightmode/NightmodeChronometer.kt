/*
 * A Chronometer whose text color is chosen at draw time from RoadWarningState.hmpAlerting. onDraw
 * sets the day or night color before drawing. The NightmodeBus subscription ignores the value it
 * receives and only calls postInvalidate, so the next draw reads the flag again. Day and night
 * colors default to black and white and can be set by attribute.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.Chronometer
import androidx.core.content.ContextCompat
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds

class NightmodeChronometer(
    context: Context,
    attrs: AttributeSet?
) : Chronometer(context, attrs) {

    private val disposables = SubscriptionGroup()

    /**
     * These are public and mutable, and a new value shows on the next draw because onDraw applies
     * the colors again.
     */
    var dayTextColor = ContextCompat.getColor(context, android.R.color.black)
    var nightTextColor = ContextCompat.getColor(context, android.R.color.white)

    init {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                it, AttributeIds.nightmodeChronometer, 0, 0
            )
            try {
                // The current value is the default, so an unset attribute keeps black for day and
                // white for night.
                dayTextColor = a.getColor(0, dayTextColor)
                setTextColor(if (RoadWarningState.hmpAlerting) nightTextColor else dayTextColor)
                nightTextColor = a.getColor(1, nightTextColor)
                setTextColor(if (RoadWarningState.hmpAlerting) nightTextColor else dayTextColor)
            } finally {
                a.recycle()
            }
        }
        setTextColor(if (RoadWarningState.hmpAlerting) nightTextColor else dayTextColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.addSubscription(
            NightmodeBus.getBusNightmodeActive().subscribe {
                // Only a redraw is requested; the color is decided in onDraw, not from the bus
                // value.
                postInvalidate()
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    override fun onDraw(canvas: Canvas) {
        // The color is set right before drawing, so it follows whatever
        // RoadWarningState.hmpAlerting holds at that moment.
        setTextColor(if (RoadWarningState.hmpAlerting) nightTextColor else dayTextColor)
        super.onDraw(canvas)
    }
}
