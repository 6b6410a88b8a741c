/*
 * An immutable customer record holding address fields, a separate set of billing fields, a flag
 * for whether a session may start, payment method details and notifications. Only id, number,
 * type, that flag and the notification list can never be null.
 */
package nl.talririx.parking.domain.model

import nl.talririx.parking.domain.model.customer.CustomerNotification
import nl.talririx.parking.domain.model.customer.PaymentMethodDetails

data class Customer(
    val id: Long,
    val number: String,
    val type: String,
    val firstName: String?,
    val lastName: String?,
    val company: String?,
    val street: String?,
    val postal: String?,
    val city: String?,
    val country: String?,
    val email: String?,
    val billingStreet: String?,
    val billingPostal: String?,
    val billingCity: String?,
    val billingCountry: String?,
    val billingFax: String?,
    val allowedToStartSession: Boolean,
    val paymentMethod: String?,
    val paymentMethodDetails: PaymentMethodDetails?,
    val notifications: List<CustomerNotification>
)
