/*
 * Pairs a Status with the list of payment methods, each given by name.
 */
package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.domain.model.Status

data class PaymentMethodsResponse(
    val status: Status,
    val content: List<PaymentMethod4411>
)
