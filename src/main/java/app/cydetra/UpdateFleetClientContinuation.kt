package app.cydetra

import crashlytics.CrashlyticsLogger as CrashReporter
import kotlinx.coroutines.launch
import logging2.AppLogger

fun TalveRaOnboardingViewModel.updateFleetClient() {
    coroutineScope.launch {
        val result = vehicleRepository.updateFleetClient(
            licensePlate = licensePlate,
            make = make,
            unformattedPlate = unformattedPlate,
            regulationFee = 0.23f,
        )
        val message = "[TalveRa] [TalveRaOnboardingViewModel] updateFleetClient() ${result.debugMessage()}"
        AppLogger.getLogger()?.info(message)
        try {
            CrashReporter.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }
    }
}
