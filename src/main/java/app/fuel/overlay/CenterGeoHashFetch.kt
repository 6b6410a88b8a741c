/*
 * Waits briefly, then loads fuel stations for one geohash into the overlay, unless that geohash is
 * already shown or the zoom level hides stations. A wider station list is fetched with argument 2
 * and cached in `pendingStations`. The center list is fetched with argument 1. Price levels are
 * assigned against the center stations. The result is pushed to the overlay on the main
 * dispatcher, and `previousGeoHash` is recorded last.
 */
package app.fuel.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.data.model.geohash.GeoHash

private class CenterGeoHashFetch(
    private val overlay: FuelStationOverlay,
    val geoHash: GeoHash
) {
    suspend fun run() {
        // All checks below read overlay state as it is after this 250 ms wait; if the coroutine is
        // cancelled during the wait, it ends here without touching the overlay.
        delay(250L)

        // `previousGeoHash` is only set after a completed display, so a geohash skipped for zoom
        // or cancelled earlier is downloaded on a later run.
        if (overlay.previousGeoHash == geoHash) {
            AppLogger.logStubLabeled("FuelStationOverlay", "Fuel stations already downloaded for geoHash: ${geoHash.toBase32()}")
        } else if (overlay.zoomVisible == false) {
            AppLogger.logStubLabeled("FuelStationOverlay", "Wanted to download fuel stations for geoHash: ${geoHash.toBase32()} but API is disabled because of the current zoom level")
        } else {
            AppLogger.logStubLabeled("FuelStationOverlay", "Downloading fuel stations for geoHash: ${geoHash.toBase32()}")
            // The wider list is refetched only while the cached one holds fewer than 10 stations;
            // once it reaches 10 it is reused on later runs.
            if (overlay.pendingStations.size < 10) {
                overlay.pendingStations = overlay.fuelPriceRepository.getFuelStationsForGeoHash(geoHash, 2)
            }

            val centerStations = overlay.fuelPriceRepository.getFuelStationsForGeoHash(geoHash, 1)
            // With 12 pending stations, levels are assigned over those 12 using the center list;
            // with 7, the center stations are used for both arguments.
            val displayedStations = if (overlay.pendingStations.size >= 10) {
                FuelStationOverlay.assignPriceLevels(overlay.pendingStations, centerStations)
            } else {
                FuelStationOverlay.assignPriceLevels(centerStations, centerStations)
            }

            withContext(Dispatchers.Main) {
                overlay.stations = displayedStations
                overlay.updateStationFeatures()
                overlay.mapLibreMap?.cameraPosition?.let {
                    overlay.updateCamera(it)
                }

                // If the first camera update shows no stations, it suspends 250 ms on the main
                // dispatcher and applies the camera once more.
                if (overlay.visibleStations.isEmpty()) {
                    delay(250L)
                    overlay.mapLibreMap?.cameraPosition?.let {
                        overlay.updateCamera(it)
                    }
                }
                overlay.previousGeoHash = geoHash
                AppLogger.logStubLabeled("FuelStationOverlay", "Downloaded fuel stations for geoHash: ${geoHash.toBase32()}")
            }
        }
    }
}
