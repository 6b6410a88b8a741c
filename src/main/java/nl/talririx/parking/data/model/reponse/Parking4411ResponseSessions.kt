/*
 * Reply pairing a status with a read-only list of parking sessions.
 */
package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Status

data class Parking4411ResponseSessions(
    val status: Status,
    val content: List<Parking4411Session>
)
