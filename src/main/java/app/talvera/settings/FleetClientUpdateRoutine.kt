package app.talvera.settings

import logging2.AppLogger

/**
 * Sends the trip-logging vehicle's make, model, plate and rate per kilometre to the trip-history
 * server's fleet client once the vehicle settings are left.
 */
class FleetClientUpdateRoutine(private val viewModel: VehicleSettingsViewModel) {

    suspend operator fun invoke() {
        val profile = viewModel.profile
        val result = viewModel.settingsRepository.updateFleetClient(
            vehicleMake = profile.make,
            vehicleModel = profile.model,
            vehicleLicensePlate = profile.licensePlate,
            vehicleFinancialCostsPerKm = profile.costPerKm,
        )
        AppLogger.getLogger()?.info("${viewModel.logTag} updateFleetClient() ${result.debugMessage()}")
    }
}
