/*
 * Reply pairing a status with exactly one parking session as its content.
 */
package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Status

data class Parking4411ResponseSession(
    val status: Status,
    val content: Parking4411Session
)
