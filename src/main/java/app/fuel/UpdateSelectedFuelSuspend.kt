/*
 * Logs the chosen fuel type, searches stations for it, then feeds the view model's current station
 * list back into its station list update.
 */
package app.fuel

import app.model.levels.FuelType
import logging2.AppLogger
import nl.talririx.controllers.activities.fuel.FuelViewModel

suspend fun updateSelectedFuel(fuelType: FuelType?, viewModel: FuelViewModel) {
    AppLogger.logStubLabeled(
        "updateSelectedFuel",
        "Saving ${fuelType?.apiName} as fuelType"
    )

    viewModel.searchStations(fuelType)
    // Runs only after searchStations returns, so it reads the station state as left by the search.
    viewModel.updateStationList(viewModel.stationsState.value)
}
