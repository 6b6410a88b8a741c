/*
 * Inserts the manual trip with allowOverlap forced to true and sends the returned trip through
 * routeChannel as an OverlapTripState.
 */
package app.talvera.ui

import nl.talririx.triphistory.data.model.request.ManualTripRequest

internal class AddTripManuallyAction(
    private val viewModel: AddManualTripViewModel,
    private val request: ManualTripRequest
) {
    suspend fun run() {
        request.allowOverlap = true
        val overlapTrip = viewModel.routeCalculator.insertTripManually(request)
        viewModel.routeChannel.send(AddManualTripViewModel.UiState.OverlapTripState(overlapTrip))
    }
}
