package parking.topnotification

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that the top notification's stop button launches (ParkingTopNotification's
 * stopParking): it stops the current parking session through the view model.
 */
class ParkingNotificationEffect(
    private val viewModel: ParkingStopViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stopSession()
    }
}
