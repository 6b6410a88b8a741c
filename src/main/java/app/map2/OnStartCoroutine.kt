/*
 * After a 50 ms pause, asks the map fragment once to refresh its map state.
 */
package app.map2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OnStartCoroutine(private val fragment: MapFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(50L)
        fragment.refreshMapState()
    }
}
