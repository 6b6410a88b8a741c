/*
 * Holds a single IBAN string, the only field of this response.
 */
package nl.talririx.parking.data.model.reponse

data class PaymentIbanResponse(
    val iban: String
)
