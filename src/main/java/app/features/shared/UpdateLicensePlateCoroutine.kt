/*
 * Passes a license plate to the repository's update call, with no customer lookup or error
 * handling.
 */
package app.features.shared

import nl.talririx.parking.domain.model.LicensePlate

internal class UpdateLicensePlateCoroutine(
    private val viewModel: LicensePlateManagementViewModel,
    private val plate: LicensePlate
) {
    suspend fun run() {
        viewModel.licensePlateRepository.update(plate = plate)
    }
}
