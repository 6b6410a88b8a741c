/*
 * Reply pairing a status with exactly one location as its content.
 */
package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.domain.model.Parking4411Location

data class Parking4411ResponseSingleLocation(
    val status: Parking4411ResponseStatus,
    val content: Parking4411Location
)
