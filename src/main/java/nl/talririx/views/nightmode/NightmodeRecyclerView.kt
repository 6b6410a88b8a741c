/*
 * Sets a RecyclerView's background from two colors read from layout attributes. The constructor
 * picks one of them using RoadWarningState.hmpAlerting. While the view is attached, each
 * NightmodeBus.busNightmodeActive value picks one again, and detaching releases the subscription.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds
import app.location.cache.RoadWarningState

class NightmodeRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    val nightmodeSubscription = SubscriptionGroup()

    var nightBackgroundColor: Int = Color.BLACK
    var dayBackgroundColor: Int = Color.WHITE

    init {
        // attrs may be null here; unset entries return the fallbacks given in these calls, which
        // replace the field initializers.
        context.theme.obtainStyledAttributes(attrs, AttributeIds.nightmodeRecyclerView, 0, 0).apply {
            try {
                nightBackgroundColor = getColor(0, Color.WHITE)
                dayBackgroundColor = getColor(2, Color.BLACK)
            } finally {
                recycle()
            }
        }
        // A true hmpAlerting selects dayBackgroundColor, the same mapping the bus handler uses for
        // a true value.
        setBackgroundColor(if (RoadWarningState.hmpAlerting) dayBackgroundColor else nightBackgroundColor)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!isInEditMode) {
            NightmodeBus.busNightmodeActive.subscribe {
                val background = if (it) {
                    dayBackgroundColor
                } else {
                    nightBackgroundColor
                }
                setBackgroundColor(background)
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
