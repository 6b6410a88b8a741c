/*
 * Writes the given profile through the view model's profile repository.
 */
package app.talvera.settings

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

suspend fun updatePerKilometerRate(viewModel: TalveRaSettingsViewModel, profile: BaseVehicleProfile) {
    viewModel.settingsManager.saveProfile(profile)
}
