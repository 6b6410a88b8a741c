/*
 * A customer's payment details, where the IBAN and every card field may be null.
 */
package nl.talririx.parking.domain.model.customer

data class PaymentMethodDetails(val customerId: Long, val iban: String?, val cardName: String?, val cardNumber: String?, val cardExpiry: String?)
