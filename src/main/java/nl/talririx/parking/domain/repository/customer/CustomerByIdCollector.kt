/*
 * Turns each customer DTO it receives into a domain Customer and emits it downstream. Before
 * mapping, it replaces the DTO's payment method details and notifications with the ones given at
 * construction, then maps the result through CustomerEntityMapper.
 */
package nl.talririx.parking.domain.repository.customer

import kotlinx.coroutines.flow.FlowCollector
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails

@Suppress("RedundantSuspendModifier")
internal class CustomerByIdCollector(
    private val collector: FlowCollector<Customer>,
    private val paymentMethodDetails: Parking4411CustomerPaymentMethodDetails,
    private val notifications: List<Parking4411CustomerNotifications>
) : FlowCollector<Parking4411CustomerDto> {
    override suspend fun emit(value: Parking4411CustomerDto) {
        // copy leaves the incoming DTO untouched. Any payment details or notifications the DTO
        // already carried are overwritten by the constructor values.
        value.copy(
            paymentMethodDetails = paymentMethodDetails,
            notifications = notifications
        ).let {
            CustomerEntityMapper.mapFromEntity(it)
        }.also {
            collector.emit(it)
        }
    }
}
