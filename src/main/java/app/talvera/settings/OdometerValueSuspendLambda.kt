/*
 * Suspends to read the odometer value from the vehicle repository.
 */
package app.talvera.settings

import odometer.repository.getOdometerValue

suspend fun odometerValue(viewModel: VehicleSettingsViewModel) = viewModel.vehicleRepository.getOdometerValue()
