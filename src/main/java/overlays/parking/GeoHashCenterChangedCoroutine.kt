/*
 * Decides whether a new map center needs new geohash cells and, if so, starts a single load in
 * zoomScope after cancelling the earlier one. In either case endGeoHashUpdate runs: directly when
 * nothing loads, or when the launched job completes or is cancelled.
 */
package overlays.parking

import geohash.expandNeighbours
import geohash.truncate
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.geohash.GeoHash

fun geoHashCenterChangedCoroutine(overlay: ParkingPinOverlay, geoHash: GeoHash) {
    // Precision is zoom*11/25+1, truncated, so zoom 15 gives 7.6 and 7 characters. Because &&
    // binds tighter, forceReload reloads at any zoom. Otherwise a reload needs zoom 6 or more and
    // a changed cell, and a null previousHash always counts as changed.
    if (overlay.forceReload || ((overlay.zoom - 0L) * 11L / 25L + 1L).toInt().let { zoomedHash ->
            overlay.previousHash?.truncate(zoomedHash) != geoHash.truncate(zoomedHash)
        } && overlay.zoom >= 6.0) {
        overlay.forceReload = false
        val zoomedHash = ((overlay.zoom - 0L) * 11L / 25L + 1L).toInt()
        val hashes = synchronized(overlay.zoneLock) {
            // The truncated cell is expanded by one ring of neighbours.
            geoHash.truncate(zoomedHash).expandNeighbours(1)
        }

        // Stops loads still running for the previous center
        overlay.zoomScope.coroutineContext.cancelChildren()
        overlay.zoomScope.launch {
            loadGeoHashesCoroutine(hashes, overlay)
        }.apply {
            invokeOnCompletion { overlay.endGeoHashUpdate() }
        }
    } else {
        overlay.endGeoHashUpdate()
        return
    }
}
