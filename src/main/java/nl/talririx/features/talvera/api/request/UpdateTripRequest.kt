/*
 * Carries the edited fields of one trip; only type may be null, and every other field is required.
 */
package nl.talririx.features.talvera.api.request

import nl.talririx.features.talvera.model.FMTrip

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
