/*
 * Data snapshot of parking state: zone presence, the running session, current zone and an
 * optionally stopped session.
 */
package nl.talririx.parking.domain.bus

import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411Zone

data class Parking4411Update(
    var isInParkingZone: Boolean,
    var activeParkingSession: Parking4411Session?,
    var currentParkingZone: Parking4411Zone?,
    var stoppedSession: Parking4411Session? = null,
)
