/*
 * Handles one of three callbacks by mode on a shared, loosely typed state: mode 0 flips a Boolean
 * and mirrors it into FeatureFlags.fourthSwitchEnabled, mode 1 stores an IntSize, and any other
 * mode writes the zipcode into a CalnolorState and checks its length.
 */
package about

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.car.callbacks.FeatureFlags
import calnolor.CALNOLORState as CalnolorState

class ZipcodeFieldAction(
    val state: MutableState<Any?>,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(onFocusChanged: Any?) {
        when (mode) {
            0 -> {
                state.value = !(state.value as Boolean)
                FeatureFlags.fourthSwitchEnabled = state.value as Boolean
            }
            1 -> state.value = (onFocusChanged) as IntSize
            else -> ((onFocusChanged) as String).let {
                (state.value as CalnolorState).zipcode = it
                val state = (this.state.value as CalnolorState)
                // Only length matters: "1234AB" (6) shows the check, "1234 AB" (7) sets the error,
                // and "12345" (5) sets neither.
                val placeShowCheck = if (it.length == 6) { true } else { false }
                val zipCodeError = if (it.length >= 7) { true } else { false }
                this.state.value = state.copy(placeShowCheck = placeShowCheck, zipCodeError = zipCodeError)
            }
        }
    }
}
