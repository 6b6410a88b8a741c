/*
 * Handles one of three callbacks by mode, all writing into one loosely typed state: mode 0 flips a
 * Boolean and mirrors it into FeatureFlags.thirdSwitchEnabled, mode 1 stores a layout's measured
 * size, and any other mode updates the first name in a CalnolorState.
 */
package about

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.car.callbacks.FeatureFlags
import calnolor.CALNOLORState as CalnolorState

class ProfileFormAction(
    val state: MutableState<Any?>,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                state.value = !(state.value as Boolean)
                FeatureFlags.thirdSwitchEnabled = state.value as Boolean
            }
            1 -> state.value = ((p1) as LayoutCoordinates).size
            else -> ((p1) as String).let {
                (this.state.value as CalnolorState).firstName = it
                val state = (this.state.value as CalnolorState)
                // For example, "Jo" shows the check because 2 > 1, "Jo3" also sets the error
                // because it holds a digit, and a single letter sets neither.
                val firstNameShowCheck = it.length > 1
                val firstNameError = it.any { it.isDigit() }
                this.state.value = state.copy(
                    firstNameShowCheck = firstNameShowCheck,
                    firstNameError = firstNameError
                )
            }
        }
    }
}
