/*
 * Holds one IBAN string as an immutable value.
 */
package nl.talririx.parking.domain.model

data class PaymentIbanResponse(
    val iban: String,
)
