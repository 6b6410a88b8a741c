/*
 * Asks the context's ParkingRepository instance for the customer of type "easy" and returns that
 * result, which may be null.
 */
package nl.talririx.services.parking

import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.repository.ParkingRepository

suspend fun Parking4411Service.customerByType(): Parking4411CustomerDto? =
    ParkingRepository.getInstance(context).getCustomerByType("easy")
