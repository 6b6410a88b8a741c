/*
 * Holds one payment method, identified only by its name.
 */
package nl.talririx.services.parking.model.responses

data class PaymentMethod4411(val name: String)
