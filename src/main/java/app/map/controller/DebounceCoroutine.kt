/*
 * Runs a map action once, after a fixed delay, from within a coroutine.
 */
package app.map.controller

import app.debugmenu.MapActions
import kotlinx.coroutines.delay

class DebounceCoroutine(
    private val delayMillis: Long,
    private val action: MapActions,
) {
    suspend fun invoke() {
        // `delay` can be cancelled. If the surrounding job is cancelled during the wait, `action`
        // never runs, which gives the debounce effect when callers restart the job.
        delay(delayMillis)
        action.invoke()
    }
}
