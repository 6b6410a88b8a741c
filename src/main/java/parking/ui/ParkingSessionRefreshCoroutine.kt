/*
 * Triggers a refresh of the view model's running parking session observable.
 */
package parking.ui

internal suspend fun ParkingSessionRefreshCoroutine(viewModel: ParkingDetailsViewModel) {
    val obs = viewModel.runningParkingSessionObservable
    obs.refresh()
}
