/*
 * Stores the odometer as a Double on the current profile and saves it; does nothing when no
 * profile is loaded.
 */
package app.cydetra

import vehicle.profile.VehicleProfileRepository

suspend fun TalveRaOnboardingViewModel.updateOdometer(odometer: Int) {
    val profile = vehicleProfile.value
    if (profile != null) {
        profile.odometerValue = odometer.toDouble()
        val repo = VehicleProfileRepository.getInstance(application)
        repo.saveProfile(profile)
    }
}
