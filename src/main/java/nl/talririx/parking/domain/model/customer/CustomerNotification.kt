/*
 * Data holder pairing a customer id with a notification type.
 */
package nl.talririx.parking.domain.model.customer

data class CustomerNotification(val customerId: Long, val type: CustomerNotificationType)
