/*
 * Flips a Compose Boolean state every two seconds, endlessly, until its coroutine is cancelled.
 */
package app.valsadex

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun BlinkToggleCoroutine(blinkState: MutableState<Boolean>) {
    while (true) {
        blinkState.value = !blinkState.value
        delay(2_000)
    }
}
