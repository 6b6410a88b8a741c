/*
 * Pairs a look-ahead path's coordinates with a set of geohashes.
 */
package nl.talririx.fmcore.service.lookahead.model

import com.google.android.gms.maps.model.LatLng

import nl.talririx.fmcore.data.model.geohash.GeoHash

data class LookAheadPolyline(
    val polyline: List<LatLng>,
    val geoHashes: Set<GeoHash>,
) {
    companion object {
        /**
         * Shared value holding no points and no geohashes.
         */
        val EMPTY = LookAheadPolyline(
            polyline = emptyList(),
            geoHashes = emptySet()
        )
    }
}
