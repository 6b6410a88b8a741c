/*
 * Exposes the stored license plates and the current customer as flows taken from injected
 * repositories, for the license plate composable to collect.
 */
package app.parking.licenseplate

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository

@HiltViewModel
class LicensePlateViewModel @Inject constructor(
    licensePlateRepository: LicensePlateRepository,
    customerRepository: CustomerRepository
) : ViewModel() {
    /**
     * Both flows are obtained once, when the view model is built, so recomposition collects the
     * same flow objects again.
     */
    val licensePlates: Flow<List<LicensePlate>> = licensePlateRepository.getAll()
    val customer: Flow<Customer?> = customerRepository.get()
}
