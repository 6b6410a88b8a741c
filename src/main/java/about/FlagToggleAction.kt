/*
 * Handles a callback by mode: mode 0 flips the Boolean held in state and mirrors it into
 * FeatureFlags.firstSwitchEnabled, and any other mode stores the argument, cast to Country2, in
 * state.
 */
package about

import androidx.compose.runtime.MutableState
import app.countries.Country2
import app.car.callbacks.FeatureFlags

class FlagToggleAction(
    val state: MutableState<Any?>,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(onCheckedChange: Any?) {
        when (mode) {
            0 -> {
                state.value = !(state.value as Boolean)
                FeatureFlags.firstSwitchEnabled = state.value as Boolean
            }
            else -> {
                val country = ((onCheckedChange) as Country2) as Any?
                state.value = country
            }
        }
    }
}
