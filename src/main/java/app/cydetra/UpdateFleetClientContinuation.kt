/*
 * Launches a coroutine in the view model's scope that sends the make and license plate to the
 * repository with no model and a fixed cost of 0.23 per km, then logs the result's debug message
 * to both loggers.
 */
package app.cydetra

import crashlytics.CrashlyticsLogger as CrashReporter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging2.AppLogger

fun TalveRaOnboardingViewModel.updateFleetClient() {
    viewModelScope.launch {
        val result = vehicleRepository.updateFleetClient(
            vehicleMake = make,
            vehicleModel = null,
            vehicleLicensePlate = licensePlate,
            vehicleFinancialCostsPerKm = 0.23f,
        )
        val message = "[TalveRa] [TalveRaOnboardingViewModel] updateFleetClient() ${result.debugMessage()}"
        AppLogger.getLogger()?.info(message)
        // An IllegalStateException from the crash reporter is logged and swallowed, so the
        // coroutine still finishes normally.
        try {
            CrashReporter.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }
    }
}
