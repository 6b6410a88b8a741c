/*
 * Reply pairing a status with the alias fields returned on creation.
 */
package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.domain.model.Status

data class Parking4411ResponseCreateAlias(
    val status: Status,
    val content: Parking4411Alias
)
