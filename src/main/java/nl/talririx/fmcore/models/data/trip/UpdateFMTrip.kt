/*
 * Carries the editable fields of a trip; only the trip type may be null.
 */
package nl.talririx.fmcore.models.data.trip

data class UpdateFMTrip(
    val type: FMTripType?,
    val startTime: String,
    val endTime: String,
    val distanceKm: Double,
    val odoMeterStart: Int,
    val odoMeterStop: Int,
    val privateDetourDistanceKm: Double,
    val note: String
)
