/*
 * Wraps a flow of stored notification lists so that collectors receive domain CustomerNotification
 * lists instead. NotificationsForCustomerCollector maps each list as it arrives, and each collect
 * call collects upstream again.
 */
package nl.talririx.parking.domain.repository.customer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.parking.domain.model.customer.CustomerNotification

class NotificationsForCustomerMap(private val upstream: Flow<List<Parking4411CustomerNotifications>>): Flow<List<CustomerNotification>> {
    override suspend fun collect(collector: FlowCollector<List<CustomerNotification>>) {
        upstream.collect(NotificationsForCustomerCollector(collector))
    }
}
