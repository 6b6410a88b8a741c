package app.cydetra

import vehicle.profile.VehicleProfileRepository

suspend fun TalveRaOnboardingViewModel.SaveOdometerCoroutine(odometer: Int) {
    // Does nothing when no profile is loaded; otherwise sets the odometer in place first.
    val profile = vehicleProfile.value
    if (profile != null) {
        profile.odometerValue = odometer
        val repo = VehicleProfileRepository.getInstance(application)
        repo.saveProfile(profile)
    }
}
