/*
 * Describes a manually entered trip by its times, distances and start and end coordinates.
 * allowOverlap defaults to false and, being a var, can still be changed after construction.
 */
package nl.talririx.features.talvera.api.request

import nl.talririx.features.talvera.model.FMTrip

data class ManualTripRequest(
    val type: FMTrip.Type?,
    val startTime: String,
    val endTime: String,
    val distanceKm: Int,
    val privateDetourDistanceKm: Double,
    val startCoordinate: Coordinate,
    val endCoordinate: Coordinate,
    var allowOverlap: Boolean = false,
) {
    data class Coordinate(
        val lat: Double,
        val lon: Double
    )
}
