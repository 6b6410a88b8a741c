/*
 * Reads the overlay's destinations from the database and adds each one that has coordinates to the
 * overlay's entries, switching to the main thread for each add. run is an extension on
 * CoroutineScope so that it can cancel the scope that calls it.
 */
package app.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.enums.DestinationGroup
import org.maplibre.geojson.Feature
import org.maplibre.geojson.Point

class FetchPinCoroutine(val overlay: BaseDestinationOverlay) {

    suspend fun CoroutineScope.run() {
        val list = when(overlay.getDestinationGroup()) {
            // Home and work each fetch a single destination wrapped in a list, so that element can
            // be null and is caught by the check below. Any group other than home, work and
            // favorites returns before any entry is added.
            DestinationGroup.HOME, DestinationGroup.WORK -> listOf(overlay.database.destinationDao.getDestination(overlay.getDestinationGroup().databaseEnum))
            DestinationGroup.FAVORITES -> overlay.database.destinationDao.getDestinations()
            else -> null
        } ?: return
        for(destination in list) {
            val lat =destination?.destinationLatitude
            val lng = destination?.destinationLongitude
            if (destination == null || lat == null || lng == null) {
                // A destination without coordinates stops the whole fetch
                cancel(BaseDestinationOverlay.OverlayCancelledException("Home location not found"))
                // Entries added before the destination that lacks coordinates stay in the overlay.
                break
            }
            withContext(Dispatchers.Main) {
                val feature = Feature.fromGeometry(Point.fromLngLat(lng, lat, null)).apply {
                    addStringProperty("image", overlay.imageName)
                }
                overlay.entries.add(destination)
            }

        }
    }


}
