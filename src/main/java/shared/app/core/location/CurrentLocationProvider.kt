package shared.app.core.location

import android.location.Location
import app.location.cache.LocationCache

/** The driver's current location: the last one the location cache holds, or null before the first fix. */
object CurrentLocationProvider {
    @JvmStatic
    val current: Location? get() = LocationCache.lastLocation
}
