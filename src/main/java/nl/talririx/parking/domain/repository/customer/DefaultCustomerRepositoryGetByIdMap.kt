/*
 * Adapts a flow of customer DTOs into a flow of Customer values by collecting upstream through
 * GetByIdCollector. The payment method details and notification list given at construction are
 * passed to that collector unchanged.
 */
package nl.talririx.parking.domain.repository.customer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails

class DefaultCustomerRepositoryGetByIdMap(private val upstream: Flow<Parking4411CustomerDto>, private val paymentMethodDetails: Parking4411CustomerPaymentMethodDetails, private val notifications: List<Parking4411CustomerNotifications>): Flow<Customer> {
    override suspend fun collect(collector: FlowCollector<Customer>) {
        // Nothing runs until collect is called, and each call collects upstream again.
        upstream.collect(GetByIdCollector(collector, paymentMethodDetails, notifications))
    }
}
