package app.talvera.settings

/**
 * Returns whatever the repository fetch yields, with no caching here.
 */
suspend fun odometerValue(viewModel: VehicleSettingsViewModel) = viewModel.vehicleRepository.fetchOdometer()
