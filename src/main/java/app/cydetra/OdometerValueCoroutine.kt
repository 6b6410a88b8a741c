package app.cydetra

/**
 * Fetches the odometer value from the odometer repository.
 */
suspend fun TalveRaOnboardingViewModel.OdometerValueCoroutine() = rdwRepository.getOdometerValue()
