/*
 * Reacts to a camera position by moving report overlays to the region found there. It takes a
 * snapshot of the report overlays under the owner's lock and stops if there are none. It then does
 * nothing more unless the position's six-character geohash differs from the owner's last one. The
 * region lookup, the overlay updates and the launch of a cluster-store refresh on the IO
 * dispatcher all happen while holding the owner's lock.
 */
package mapoverlay

import app.dispatch3.BaseReportMapOverlay
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import location.LocationUtil
import nl.talririx.fmcore.data.model.geohash.GeoHash
import org.maplibre.android.geometry.LatLng
import report.data.ForceUpdateIfNecessaryContinuation

class CameraIdleOverlayUpdate(
    private val owner: OverlayManager,
    private val latLng: LatLng,
) {
    suspend operator fun invoke() {
        val reportMapOverlays = synchronized(owner) {
            owner.activeOverlays.filterIsInstance<BaseReportMapOverlay<*>>()
        }
        if (reportMapOverlays.isEmpty()) return
        val geoHash = GeoHash.withCharacterPrecision(
            latLng.latitude,
            latLng.longitude,
            6
        )
        if (geoHash != owner.lastGeoHash) {
            // Recorded before the lookup, so later positions in the same six-character cell skip
            // it entirely.
            owner.lastGeoHash = geoHash
            val lat = latLng.latitude
            val lon = latLng.longitude
            synchronized(owner) {
                val nCellId = owner.gridProvider.findCountryAt(
                    location = LocationUtil.createLocation(
                        lat = lat,
                        lng = lon
                    )
                )
                if (nCellId != owner.currentCellId) {
                    // Cell changed
                    owner.currentCellId = nCellId
                    // Update all report overlays with the new cell
                    owner.activeOverlays.filterIsInstance<BaseReportMapOverlay<*>>()
                        .forEach { mapController ->
                            if (mapController.countryId != nCellId) {
                                // Only overlays set to another region are changed and asked to
                                // update.
                                mapController.countryId = nCellId
                                mapController.requestUpdate()
                            }
                        }

                    val continuation =
                        ForceUpdateIfNecessaryContinuation(owner.clusterStore, nCellId)
                    CoroutineLauncher.launch(Dispatchers.IO) { continuation.run() }
                }
            }
        }
    }
}
