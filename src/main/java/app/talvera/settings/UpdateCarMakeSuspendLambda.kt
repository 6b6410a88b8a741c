package app.talvera.settings

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

/**
 * Saves the already changed profile through the view model's talveRaStore.
 */
suspend fun updateCarMake(viewModel: VehicleSettingsViewModel, profile: BaseVehicleProfile) {
    viewModel.talveRaStore.saveProfile(profile)
}
