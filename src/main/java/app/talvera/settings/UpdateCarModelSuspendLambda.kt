package app.talvera.settings

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

/**
 * Saves the profile, carrying its new model, through talveRaStore.
 */
suspend fun updateCarModel(viewModel: VehicleSettingsViewModel, profile: BaseVehicleProfile) {
    viewModel.talveRaStore.saveProfile(profile)
}
