/*
 * Holds the access token string taken from a login reply's content.
 */
package nl.talririx.services.parking.model.responses

data class Parking4411ResponseLoginContent(
    val access_token: String
)
