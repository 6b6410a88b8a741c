package shared.app.core.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import app.location.cache.LocationCache

/** The driver's current location: the last one the location cache holds, or null before the first fix. */
object CurrentLocationProvider {
    @JvmStatic
    val current: Location? get() = LocationCache.lastLocation

    /** [current] as a map point, or null before the first fix. */
    @JvmStatic
    fun getLocation(): LatLng? = current?.let { LatLng(it.latitude, it.longitude) }
}
