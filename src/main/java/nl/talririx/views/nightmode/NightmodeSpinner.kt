/*
 * Spinner that schedules a redraw whenever NightmodeBus reports a night-mode change while
 * attached. Construction reads two colors from styled attributes, defaulting to white and black,
 * into locals inside the try block, and then recycles the array. It also reads
 * RoadWarningState.alertsEnabled into a local before scheduling a redraw.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

class NightmodeSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {
    private val busSubscriptions = SubscriptionGroup()

    init {
        attrs?.let {
            // Indices are positions within AttributeIds.attrSetCapJ; the array is recycled even if a
            // read throws.
            val a = context.theme.obtainStyledAttributes(
                attrs,
                AttributeIds.attrSetCapJ, 0, 0
            )
            try {
                val lightBackgroundColor: Int = a.getColor(0, Color.WHITE)
                val darkBackgroundColor: Int = a.getColor(1, Color.BLACK)
            } finally {
                a.recycle()
            }
        }

        val nightModeEnabled: Boolean = RoadWarningState.alertsEnabled
        postInvalidate()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            val subscription = NightmodeBus.getBusNightmodeActive().subscribe {
                postInvalidate()
            }
            busSubscriptions.addSubscription(subscription)
        }
    }

    /**
     * Unsubscribes only outside edit mode, matching attach, which subscribes only then.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            busSubscriptions.unsubscribeAll()
        }
    }
}
