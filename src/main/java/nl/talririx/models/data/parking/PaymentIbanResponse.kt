/*
 * Holds a single IBAN string carried by a payment response.
 */
package nl.talririx.models.data.parking

data class PaymentIbanResponse (
    val iban: String
)
