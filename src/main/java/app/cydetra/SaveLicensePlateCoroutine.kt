/*
 * Saves the given vehicle profile through the shared repository instance; the view model's own
 * fields are left as they are.
 */
package app.cydetra

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import vehicle.profile.VehicleProfileRepository

suspend fun TalveRaOnboardingViewModel.SaveLicensePlateCoroutine(profile: BaseVehicleProfile) {
    val repo = VehicleProfileRepository.getInstance(application)
    repo.saveProfile(profile)
}
