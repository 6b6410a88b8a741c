/*
 * Turns each list of customer DTOs from upstream into at most one nullable Customer. Only the
 * first DTO is used. Its payment method details and notifications are looked up through the
 * repository's DAOs, copied in, and then mapped with repository.mapper.
 */
package nl.talririx.parking.domain.repository.customer

import flowutils.firstItem
import flowutils.firstValue
import kotlinx.coroutines.flow.FlowCollector
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto

internal class CustomerMapCollector(
    private val collector: FlowCollector<Customer?>,
    private val repository: DefaultCustomerRepository
) : FlowCollector<List<Parking4411CustomerDto>> {
    override suspend fun emit(value: List<Parking4411CustomerDto>) {
        // An empty list still produces an emission, so downstream sees null instead of no value at
        // all.
        if (value.isEmpty()) {
            // We have no data. So don't bother.
            collector.emit(null)
            return
        }

        // Entries after the first are ignored. The two DAO lookups run one after the other, and
        // the second one is keyed by the id of the copy made in the first step.
        val customerFlattened = value.first().let { customer ->
            val paymentMethodDetails = repository.paymentMethodDetailsDao
                .getByCustomerId(value.first().id).firstValue()
            customer.copy(
                paymentMethodDetails = paymentMethodDetails
            )
        }.let { customer ->
            val customerNotifications = repository.customerNotificationsDao
                .getByCustomerId(customer.id).firstItem()
            customer.copy(
                notifications = customerNotifications
            )
        }

        collector.emit(repository.mapper.mapFromEntity(customerFlattened))
    }

}
