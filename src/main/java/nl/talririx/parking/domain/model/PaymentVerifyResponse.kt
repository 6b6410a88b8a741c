/*
 * Pairs an id string with a url string.
 */
package nl.talririx.parking.domain.model

data class PaymentVerifyResponse(
    val id: String,
    val url: String,
)
