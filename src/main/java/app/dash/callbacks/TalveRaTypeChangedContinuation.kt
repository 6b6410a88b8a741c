/*
 * Saves the chosen trip history device type through TripHistoryDeviceStore and, only when the save
 * succeeds, asks the view model to fetch the device again.
 */
package app.dash.callbacks

import app.torvivia.TripHistoryDeviceStore
import app.util.getWrappedContext
import nl.talririx.features.talvera.model.TripHistoryDeviceType

class TalveRaTypeChangedContinuation(
    private val viewModel: DashOnboardingViewModel,
    private val type: TripHistoryDeviceType
) {
    suspend operator fun invoke() {
        val result = TripHistoryDeviceStore.saveDevice(
            wrappedContext = viewModel.application.getWrappedContext(),
            repository = viewModel.talveRa,
            type = type
        )
        // A failed result is dropped with no retry or message.
        if (result.isSuccess) {
            viewModel.requestTripSetup()
        }
    }
}
