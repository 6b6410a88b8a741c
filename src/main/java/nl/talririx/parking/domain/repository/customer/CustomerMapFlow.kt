/*
 * A cold Flow of nullable Customers. Nothing runs until collect is called, and then every emission
 * of the source list flow passes through a CustomerMapCollector, which emits null for an empty
 * list.
 */
package nl.talririx.parking.domain.repository.customer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto

@Suppress("unused")
internal class CustomerMapFlow(
    private val source: Flow<List<Parking4411CustomerDto>>,
    private val repository: DefaultCustomerRepository,
) : Flow<Customer?> {

    override suspend fun collect(collector: FlowCollector<Customer?>) {
        source.collect(CustomerMapCollector(collector, repository))
    }
}
