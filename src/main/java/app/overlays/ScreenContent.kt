package app.overlays

import kotlinx.coroutines.CoroutineScope

/**
 * What [DestinationOverlay] runs on each route update (SingleArgActionHandler kind 9): it draws
 * the destination pin of the now current route, as the overlay does once when it subscribes.
 */
class ScreenContent(private val overlay: DestinationOverlay) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        overlay.handleRoute()
    }
}
