package locations

import android.content.Context
import android.location.Location
import nl.talririx.fmcore.data.model.geohash.GeoHash
import geohash.expandNeighbours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.parking.domain.repository.ParkingLocationRepository
import nl.talririx.services.parking.model.common.Parking4411Location

/**
 * Finds the parking location nearest to a position among the stored ones (the repository's
 * locations in the position's geohash cell and the cells around it) for the legacy parking map.
 */
object ParkingLocationLoader {
    /** Hands the nearest location to [callback] on the main thread; null without a position, a context or a stored location near it. */
    @JvmStatic
    fun loadNearest(context: Context?, location: Location?, callback: (Parking4411Location?) -> Unit) {
        if (context == null || location == null) {
            callback(null)
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val cells = GeoHash.withCharacterPrecision(location.latitude, location.longitude, 5).expandNeighbours(1)
            val nearest = ParkingLocationRepository.getInstance(context).getParkingLocationsByGeoHashes(cells).minByOrNull { stored ->
                val result = FloatArray(1)
                Location.distanceBetween(location.latitude, location.longitude, stored.lat, stored.lng, result)
                result[0]
            }
            callback(nearest?.let {
                Parking4411Location(it.type, it.id.toIntOrNull() ?: 0, it.code, it.b2c_code, it.partner_id, it.street_name,
                    it.description, it.lat, it.lng, it.rate_info, it.distance, it.zone_code)
            })
        }
    }
}
