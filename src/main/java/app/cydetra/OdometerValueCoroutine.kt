/*
 * Reads the odometer value through the view model's rdwRepository, suspending until it returns.
 */
package app.cydetra

import odometer.repository.getOdometerValue

suspend fun TalveRaOnboardingViewModel.getOdometerValue() = rdwRepository.getOdometerValue()
