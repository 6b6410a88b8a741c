/*
 * Reads the customer through LoadCustomer on the IO dispatcher, passes that result to
 * UpdateCustomer on IO, then runs callback on the caller's context once both calls have returned.
 */
package nl.talririx.services.parking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.parking.domain.model.Parking4411CustomerDto

suspend fun Parking4411Service.updateLoggedInCustomer(
    callback: () -> Unit,
) {
    val currentDto: Parking4411CustomerDto = withContext(Dispatchers.IO) {
        this@updateLoggedInCustomer.LoadCustomer()
    }

    withContext(Dispatchers.IO) {
        this@updateLoggedInCustomer.UpdateCustomer(currentDto)
    }

    callback()
}
