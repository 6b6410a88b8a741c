package bus

import android.location.Location
import app.eventbus.EventBus
import app.location4.LocationFlowsKt

/** The location bus the legacy map screens follow the driver on: every accepted fix. */
object ReportsSubscriber {
    @JvmStatic
    val busRealTime: EventBus<Location>
        get() = LocationFlowsKt.getPrimaryLocation()
}
