package app.dispatch3

import kotlinx.coroutines.CoroutineScope

/** A trace refresh of [overlay] run as a job (app.dash.callbacks.EventHandlerLambda kind 4): the overlay's own updateTracesOnMap. */
class UpdateTracesOnMapJob(private val overlay: CysaVikOverlay, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        overlay.updateTracesOnMap()
    }
}
