/*
 * Wraps a login reply: a status plus content carrying the access token.
 */
package nl.talririx.services.parking.model.responses

data class Parking4411ResponseLogin(
    val status: Parking4411ResponseStatus,
    val content: Parking4411ResponseLoginContent
)
