package nl.talririx.services.parking

import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.responses.ParkingZone

/**
 * Information about the parking session.
 *
 * @property isInParkingZone Parking zones are active here
 * @property activeParkingSession The currently active parking session, if any
 * @property currentParkingZone Current parking zone
 */
data class Parking4411Update(var isInParkingZone: Boolean,
                             var activeParkingSession: Parking4411Session?,
                             var currentParkingZone: ParkingZone?)
