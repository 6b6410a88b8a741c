/*
 * Pairs a response status with the list of returned payment methods.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.models.data.response.Status

data class PaymentMethodsResponse(val status: Status,
                                  val content: List<PaymentMethod4411>)
