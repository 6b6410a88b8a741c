/*
 * Saves the chosen trip-history device type. Only on success does it fetch the device state again
 * to update the view model's flows; a failure is silently dropped.
 */
package app.talvera.settings

import app.torvivia.TripHistoryDeviceStore
import app.util.getWrappedContext
import nl.talririx.features.talvera.model.TripHistoryDeviceType

suspend fun updateDevice(viewModel: TalveRaSettingsViewModel, type: TripHistoryDeviceType) {
    val context = viewModel.application.getWrappedContext()
    TripHistoryDeviceStore.saveDevice(context, viewModel.repository, type)
        .onSuccess { viewModel.refreshDeviceState() }
}
