/*
 * Runs one of three actions, chosen by kind, with primary and secondary cast to the types that
 * action needs. A mismatched argument throws at the cast. Kind 0 builds a state flag, kind 1
 * closes a dialog and calls an optional callback, and any other kind runs a callback and hides the
 * keyboard.
 */
package app.main.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.SoftwareKeyboardController
import nl.talririx.fmx.activities.main.SignalViewModel

class SignalDialogAction(@JvmField val kind: Int, @JvmField val primary: Any?, @JvmField val secondary: Any?) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // True only when the current signal belongs to the selected report id and is large
                val state1 = primary as State<SignalViewModel.SignalModel?>
                // The flag is computed once when the action runs; the new state does not follow
                // later changes to either input.
                return mutableStateOf(
                    state1.value != null &&
                        state1.value?.originalReport?.id == (secondary as MutableState<String?>).value &&
                        state1.value?.isLarge == true
                )
            }

            1 -> {
                (secondary as MutableState<Boolean?>).value = false
                val function0 = primary as Function0<Unit?>?
                if (function0 != null) {
                    function0.invoke()
                }
                return Unit
            }

            else -> {
                (primary as Function0<Unit>).invoke()
                val softwareKeyboardController = secondary as SoftwareKeyboardController?
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide()
                }
                return Unit
            }
        }
    }
}
