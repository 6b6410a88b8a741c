/*
 * Holds the id and url of a payment verification, both non-null strings.
 */
package nl.talririx.models.data.parking

data class PaymentVerifyResponse (
    val id: String,
    val url: String
)
