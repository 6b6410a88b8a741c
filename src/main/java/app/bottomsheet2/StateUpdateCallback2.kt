/*
 * Writes into one shared Compose state according to a kind code. Kind 0 flips a Boolean held in
 * it, and every other kind stores the received IntSize.
 */
package app.bottomsheet2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import nl.talririx.fmcore.models.enums.UserPin

class StateUpdateCallback2(val state: MutableState<Any?>, val kind: Int) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> { val pin = value as UserPin
                // The state must already hold a Boolean or the cast throws; for example, false
                // becomes true.
                state.value = !(state.value as Boolean) }
            1 -> { val size = value as IntSize
                state.value = size }
            else -> { val size = value as IntSize
                state.value = size }
        }
    }
}
