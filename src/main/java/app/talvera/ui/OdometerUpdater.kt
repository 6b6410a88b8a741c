/*
 * Triggers a remote odometer sync through the view model's trip repository, passing true.
 */
package app.talvera.ui

import odometer.repository.syncOdometerValues

class OdometerUpdater(private val viewModel: AddManualTripViewModel) {

    suspend fun updateOdometerValueFromRemote() {
        viewModel.tripRepository.syncOdometerValues(true)
    }
}
