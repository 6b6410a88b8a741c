package parking.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The parking Details screen's load on entering composition: the running sessions are fetched, so
 * the start button shows whether a session already runs. [completion] is the compiled lambda's
 * continuation slot (callers pass null).
 */
class ParkingLocationLoadEffect(
    private val viewModel: ParkingDetailsViewModel,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshRunningSessions()
    }
}
