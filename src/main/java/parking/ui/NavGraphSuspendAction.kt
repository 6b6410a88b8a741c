/*
 * Suspend block that asks the view model to refresh running sessions; the scope argument is
 * ignored.
 */
package parking.ui

import kotlinx.coroutines.CoroutineScope

class NavGraphSuspendAction(
    private val viewModel: ParkingDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.refreshRunningSessions()
    }
}
