package bus

import android.location.Location
import app.eventbus.EventBus
import app.location4.LocationFlowsKt

/** The location bus the legacy map screens follow the driver on: the "LocationRealTime" bus (fixes with a speed). */
object ReportsSubscriber {
    @JvmStatic
    val busRealTime: EventBus<Location>
        get() = LocationFlowsKt.getSpeedLocation()
}
