/*
 * Loads the given geohash cells one after another, in list order.
 */
package overlays.parking

import nl.talririx.fmcore.data.model.geohash.GeoHash

suspend fun loadGeoHashesCoroutine(geoHashes: List<GeoHash>, overlay: ParkingPinOverlay) {
    geoHashes.forEach { geoHash ->
        overlay.loadGeoHash(geoHash)
    }
}
