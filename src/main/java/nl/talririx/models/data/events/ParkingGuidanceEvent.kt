/*
 * Pairs the current and the newly advised parking trip advice with the reason the guidance
 * changed.
 */
package nl.talririx.models.data.events

import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdvice

data class ParkingGuidanceEvent(
    val currentParkingsTripAdvice: ParkingsTripAdvice,
    val newlyAdvicedParkingsTripAdvice: ParkingsTripAdvice,
    val reason: Reason
) {

    enum class Reason {
        PARKING_FULL,
        PARKING_ALMOST_FULL
    }
}
