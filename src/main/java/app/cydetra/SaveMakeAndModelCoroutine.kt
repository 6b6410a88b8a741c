/*
 * Writes make and model onto the current profile object in place and saves it; with no profile
 * loaded nothing happens.
 */
package app.cydetra

import vehicle.profile.VehicleProfileRepository

suspend fun TalveRaOnboardingViewModel.SaveMakeAndModelCoroutine(
    make: String,
    model: String,
) {
    val profile = vehicleProfile.value
    if (profile != null) {
        profile.make = make
        profile.model = model
        val repo = VehicleProfileRepository.getInstance(application)
        repo.saveProfile(profile)
    }
}
