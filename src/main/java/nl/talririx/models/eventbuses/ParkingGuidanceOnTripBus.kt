package nl.talririx.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.models.data.events.ParkingGuidanceEvent

/**
 * Provides Parking Guidance details while on trip
 */
object ParkingGuidanceOnTripBus {
    /**
     * Not lazy, so it is built as soon as ParkingGuidanceOnTripBus is first accessed.
     */
    val busParkingGuidanceOnTrip: EventBus<ParkingGuidanceEvent> =
        EventBus("ParkingGuidanceOnTrip", 0)
}
