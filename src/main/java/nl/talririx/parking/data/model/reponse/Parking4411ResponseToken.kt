package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.domain.model.Parking4411Token

/**
 * Data class for ResponseContent get Token api call.
 */
data class Parking4411ResponseToken (
    val status: Parking4411ResponseStatus,
    val content:  Parking4411Token
)
