/*
 * Request body holding a phone number and an optional code, which defaults to null.
 */
package nl.talririx.features.parking.models

data class ParkingEnableBody(
    val msisdn: String,
    val code: String? = null
)
