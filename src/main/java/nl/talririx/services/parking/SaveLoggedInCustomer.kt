/*
 * Hands the given customer to the context's ParkingRepository instance, which stores it through
 * saveCustomerInfo.
 */
package nl.talririx.services.parking

import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.repository.ParkingRepository

suspend fun Parking4411Service.saveLoggedInCustomer(result: Parking4411CustomerDto) {
    ParkingRepository.getInstance(context).saveCustomerInfo(result)
}
