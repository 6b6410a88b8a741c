package nl.talririx.parking.domain.repository.customer

import kotlinx.coroutines.flow.FlowCollector

import l3.b

import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto

/**
 * Completes each customer DTO with its stored payment method details and notifications
 * before mapping it to a [Customer].
 */
class GetByTypeCollector<T>(private val downstream: FlowCollector<Customer>, private val repository: DefaultCustomerRepository): FlowCollector<T> {
    /**
     * Each emitted value must be a Parking4411CustomerDto, or the cast throws. Two lookups keyed
     * by its id run before anything is emitted.
     */
    override suspend fun emit(value: T) {
        val customer = value as Parking4411CustomerDto
        val paymentMethodDetails = b.o(repository.paymentMethodDetailsDao.getByCustomerId(id = customer.id))
        val notifications = b.m(repository.customerNotificationsDao.getByCustomerId(id = customer.id))
        // The copy replaces whatever payment details and notifications the DTO already carried.
        downstream.emit(value = CustomerEntityMapper.mapFromEntity(customer.copy(paymentMethodDetails = paymentMethodDetails, notifications = notifications)))
    }
}
