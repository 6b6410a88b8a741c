package shared.app.core.location

import android.location.Location
import app.location.cache.LocationCache
import com.google.android.gms.maps.model.LatLng

/** The driver's current location: the last one the location cache holds, or null before the first fix. */
object CurrentLocationProvider {
    @JvmStatic
    val current: Location? get() = LocationCache.lastLocation

    /** The current location as a map position, or null before the first fix. */
    @JvmStatic
    val currentLatLng: LatLng? get() = current?.let { LatLng(it.latitude, it.longitude) }
}
