package app.location4

import android.location.Location
import app.eventbus.EventBus

/**
 * The stores the location service feeds from handleLocation: the primary location (every 25 m of
 * movement), a sample of every tenth of those, and the heading of fixes that have one.
 */
internal object ServiceLocator {

    class LocationHolder {
        fun push(location: Location) = LocationFlowsKt.getPrimaryLocation().send(location)
    }

    private val holder = LocationHolder()

    fun locationHolder(): LocationHolder = holder

    /** Every tenth primary location. */
    val eventBus: Lazy<EventBus<Location>> = lazy { EventBus<Location>("LocationSampled", 0) }

    object bearingCache {
        fun update(location: Location) {
            if (location.hasBearing()) LocationFlows.headingValue.send(location.bearing)
        }
    }
}

/** The location events of the location service: every fix, and the interpolated marker position. */
internal object EventBus {

    /** Takes every fix: the last location, and the speed location of fixes with a speed. */
    object LastFix {
        fun postValue(location: Location) {
            LocationFlowsKt.getLastLocation().send(location)
            if (location.hasSpeed()) LocationFlowsKt.getSpeedLocation().send(location)
        }
    }

    fun getInstance(): LastFix = LastFix

    /**
     * The marker position between two fixes (the "LocationRealTimeInterpolated" bus of
     * LocationFlowsKt); the user pin overlay subscribes to it, and fixes are interpolated only while
     * it has observers.
     */
    @Suppress("UNCHECKED_CAST")
    val interpolatedLocation: EventBus<Location>
        get() = LocationFlowsKt.`accuracyValue$delegate`.value as EventBus<Location>
}
