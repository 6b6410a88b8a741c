/*
 * Turns a flow of customer DTOs into Customer values. For each DTO, GetByTypeCollector loads the
 * payment details and notifications by customer id through the repository's DAOs, then maps the
 * DTO.
 */
package nl.talririx.parking.domain.repository.customer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto

class DefaultCustomerRepositoryGetByTypeMap(private val upstream: Flow<Parking4411CustomerDto>, private val repository: DefaultCustomerRepository): Flow<Customer> {
    override suspend fun collect(collector: FlowCollector<Customer>) {
        upstream.collect(GetByTypeCollector(collector, repository))
    }
}
