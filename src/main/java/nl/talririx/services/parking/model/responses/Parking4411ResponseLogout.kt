/*
 * Wraps a logout reply as a status plus logout content.
 */
package nl.talririx.services.parking.model.responses

data class Parking4411ResponseLogout(
    val status: Parking4411ResponseStatus,
    val content: Parking4411ResponseLogoutContent
)
