/*
 * Typed input for the look-ahead filters: either a polyline of coordinates, or an optional road
 * name and road type.
 */
package nl.talririx.fmcore.service.lookahead.filter

import com.google.android.gms.maps.model.LatLng

sealed class EventsAheadFilterMetadata {
    data class Polyline(
        val polyline: List<LatLng>
    ) : EventsAheadFilterMetadata()

    data class RoadInfo(
        val road: String? = null,
        val roadType: String? = null
    ) : EventsAheadFilterMetadata()
}
