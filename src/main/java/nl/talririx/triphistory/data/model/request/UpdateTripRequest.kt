/*
 * Carries the editable fields of a trip, with times held as strings and a nullable trip type.
 */
package nl.talririx.triphistory.data.model.request

import nl.talririx.triphistory.domain.model.FMTrip

data class UpdateTripRequest(
    val type: FMTrip.Type?,
    val startTime: String,
    val endTime: String,
    val distanceKm: Double,
    val odoMeterStart: Int,
    val odoMeterStop: Int,
    val privateDetourDistanceKm: Double,
    val note: String,
)
