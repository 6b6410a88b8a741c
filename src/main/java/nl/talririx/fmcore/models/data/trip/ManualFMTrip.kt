/*
 * Describes a manually entered trip with its times, distances, odometer start and coordinates;
 * allowOverlap starts false and can be changed.
 */
package nl.talririx.fmcore.models.data.trip

data class ManualFMTrip(
    val type: FMTripType?,
    val startTime: String,
    val endTime: String,
    val distanceKm: Int,
    val odoMeterStart: Int,
    val privateDetourDistanceKm: Double,
    val startCoordinate: Coordinate,
    val endCoordinate: Coordinate,
    var allowOverlap: Boolean = false
)
