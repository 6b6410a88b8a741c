/*
 * A night-mode text view that holds a location subscription while attached to a window and
 * releases it on detach; the layout editor shows fixed sample text instead.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import app.callbacks6.DistanceTextUpdater
import app.eventbus.EventBusSubscription
import app.location4.LocationFlowsKt
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

class DistanceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : NightmodeTextView(context, attrs) {

    var locationSubscription: EventBusSubscription? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (this.isInEditMode) {
            this.text = "2.5 km"
        }
        else {
            // The null check stops a second subscription on repeated attaches; detach resets the
            // field to null so the next attach subscribes again.
            if (locationSubscription == null) {
                locationSubscription = LocationFlowsKt.getSpeedLocation().subscribe(DistanceTextUpdater(this))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        locationSubscription?.unsubscribe()
        locationSubscription = null
    }
}
