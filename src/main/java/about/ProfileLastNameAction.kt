/*
 * Handles one of three callbacks by mode on a shared, loosely typed state: mode 0 flips a Boolean
 * and mirrors it into FeatureFlags.secondSwitchEnabled, mode 1 stores an IntSize, and any other
 * mode writes the last name into a CalnolorState.
 */
package about

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.car.callbacks.FeatureFlags
import calnolor.CALNOLORState as CalnolorState

class ProfileLastNameAction(
    val state: MutableState<Any?>,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(onFocusChanged: Any?) {
        when (mode) {
            0 -> {
                state.value = !(state.value as Boolean)
                FeatureFlags.secondSwitchEnabled = state.value as Boolean
            }
            1 -> state.value = (onFocusChanged) as IntSize
            else -> ((onFocusChanged) as String).let {
                (this.state.value as CalnolorState).lastName = it
                val state = (this.state.value as CalnolorState)
                // For example, "Li" shows the check because 2 > 1, "Li2" also sets the error
                // because of its digit, and an empty string sets neither.
                val lastNameShowCheck = it.length > 1
                val lastNameError = it.any { it.isDigit() }
                this.state.value =
                    state.copy(lastNameError = lastNameError, lastNameShowCheck = lastNameShowCheck)
            }
        }
    }
}
