/*
 * Deletes a given license plate for the current customer through the view model's plate
 * repository.
 */
package app.features.shared

import kotlinx.coroutines.flow.firstOrNull
import nl.talririx.parking.domain.model.LicensePlate

class DeleteLicensePlateCoroutine(
    private val viewModel: LicensePlateManagementViewModel,
    private val plate: LicensePlate
) {
    suspend fun run() {
        // A null or absent first customer ends the call without deleting anything.
        val customer = viewModel.customerFlow.firstOrNull() ?: return
        viewModel.licensePlateRepository.deleteLicensePlate(
            customer,
            plate.licensePlate
        )
    }
}
