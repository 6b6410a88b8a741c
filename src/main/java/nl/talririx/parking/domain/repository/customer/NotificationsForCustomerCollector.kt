/*
 * Maps each received list of stored customer notifications to domain CustomerNotification objects
 * with CustomerNotificationMapper, then forwards the result downstream, one emission per list.
 */
package nl.talririx.parking.domain.repository.customer

import kotlinx.coroutines.flow.FlowCollector

import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.parking.domain.model.customer.CustomerNotification

class NotificationsForCustomerCollector<T>(private val downstream: FlowCollector<List<CustomerNotification>>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(value = CustomerNotificationMapper.mapFromEntityList(value as List<Parking4411CustomerNotifications>))
    }
}
