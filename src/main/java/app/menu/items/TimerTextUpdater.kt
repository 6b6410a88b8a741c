/*
 * Once per call, if the scope is still active, waits one second and then adds 1000 ms to the
 * elapsed-time state.
 */
package app.menu.items

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TimerTextUpdater (
    private val elapsedTime: MutableState<Long>
) {
    suspend fun CoroutineScope.invoke() {
        if (isActive) {
            delay(1000L)
            elapsedTime.value += 1000L
        }
    }
}
