package app.main.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import app.car.callbacks.FeatureFlags
import calnolor.CALNOLORState as CalnolorState
import app.features.shared.PaymentMethod4411ViewModel

/**
 * A function class that updates a [MutableState] from the value it is invoked with.
 *
 * @property state The [MutableState] to update.
 * @property mode Selects which update is performed.
 */

class StateUpdateLambda(
    val state: MutableState<Any>,
    val mode: Int
) : (Any?) -> Unit {
   override fun invoke(p1: Any?) {
       when (mode) {
           // Mode 0 uses the argument only for its Throwable cast and always stores false.
           0 -> {
               val value = p1 as Throwable?
               val a = false
               state.value = a
           }
           1 -> {
               // Mode 1 ignores the Boolean argument, flips the stored flag and mirrors the result
               // into FeatureFlags.
               val p1 = p1 as Boolean
               state.value = !(state.value as Boolean)
               FeatureFlags.animatedIconsEnabled = state.value as Boolean
           }
           2 -> {
               val value = p1 as LayoutCoordinates
               state.value = value.size.toSize()
           }
           else -> {
               // Any other mode expects a String street and a CalnolorState already held in state.
               val it = p1 as String

               (state.value as CalnolorState).street = it
               // The street is written before copy() so the copied state starts from the new
               // street.
               val calnolorState = state.value as CalnolorState

               // A single character shows no check mark: "A" gives false, "AB" gives true.
               val streetLabelVisible: Boolean = it.length > 1
               val sameBrand = PaymentMethod4411ViewModel.containsSpecialCharacter(it)
               state.value = calnolorState.copy(
                   streetShowCheck = streetLabelVisible,
                   streetError = sameBrand
               )
           }
       }
    }
}
