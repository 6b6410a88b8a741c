/*
 * Names one payment method; PaymentMethodsResponse carries a list of these.
 */
package nl.talririx.parking.data.model.reponse

data class PaymentMethod4411(
    val name: String
)
