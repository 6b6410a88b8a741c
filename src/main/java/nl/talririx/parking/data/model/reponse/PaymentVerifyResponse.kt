/*
 * Pairs an id with a URL for a payment verification response.
 */
package nl.talririx.parking.data.model.reponse

data class PaymentVerifyResponse(
    val id: String,
    val url: String
)
