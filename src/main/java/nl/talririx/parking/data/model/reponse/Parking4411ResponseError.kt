/*
 * Error reply holding a status plus error details, which may be null.
 */
package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.data.model.Parking4411ErrorDto

data class Parking4411ResponseError(
    val status: Parking4411ResponseStatus,
    val content: Parking4411ErrorDto?
)
