/*
 * Holds a license plate screen's data as flows from the plate and customer repositories, and
 * launches plate deletion in a scope the caller supplies. The flows are created once, at
 * construction. The deletion coroutine reads the customer flow and the plate repository back from
 * this view model.
 */
package app.features.shared

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository

class LicensePlateManagementViewModel
    @Inject
    constructor(
        val licensePlateRepository: LicensePlateRepository,
        customerRepository: CustomerRepository
    ) : ViewModel() {
        @JvmField
        val licensePlatesFlow: Flow<List<LicensePlate>> = licensePlateRepository.getAll()

        // Falls back to a flow emitting a single null when the repository gives no flow.
        @JvmField
        val mostRecentPlateFlow: Flow<LicensePlate?> = licensePlateRepository.getMostRecentlyUsedLicensePlate() ?: flowOf(null)

        val customerFlow: Flow<Customer?> = customerRepository.get()

        /** Deletes the plate the user confirmed in the removal dialog, in the screen's scope. */
        fun performLicensePlateAction(scope: CoroutineScope, plate: LicensePlate) {
            scope.launch { DeleteLicensePlateCoroutine(this@LicensePlateManagementViewModel, plate).run() }
        }
    }
