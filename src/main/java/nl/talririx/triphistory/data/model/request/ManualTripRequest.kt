/*
 * Describes a trip entered by hand, with start and end positions nested as lat/lon pairs.
 * allowOverlap is the only mutable field and defaults to false.
 */
package nl.talririx.triphistory.data.model.request

import nl.talririx.triphistory.domain.model.FMTrip

data class ManualTripRequest(
    val type: FMTrip.Type?,
    val startTime: String,
    val endTime: String,
    val distanceKm: Int,
    val privateDetourDistanceKm: Double,
    val startCoordinate: Coordinate,
    val endCoordinate: Coordinate,
    var allowOverlap: Boolean = false
) {
    data class Coordinate(
        val lat: Double,
        val lon: Double
    )
}
