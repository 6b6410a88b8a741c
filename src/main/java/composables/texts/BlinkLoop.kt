package composables.texts

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration

/**
 * Suspend loop toggling [blinkState] while [enabled] is true, waiting [controller] between toggles.
 * Stops when no interval is given.
 */
suspend fun blinkLoop(
    controller: Duration?,
    enabled: MutableState<Boolean>,
    blinkState: MutableState<Boolean>
) {
    // enabled is rechecked only after each delay, so switching it off takes effect after the
    // current wait.
    while (enabled.value) {
        // A null interval exits before any toggle.
        val interval = controller ?: break
        blinkState.value = !blinkState.value
        delay(interval)
    }
}
