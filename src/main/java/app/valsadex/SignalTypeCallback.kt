/*
 * Adapts a (Boolean, AlertSignalTypes) callback into a signal-type update. The screen and enabled
 * flag come from a BasicWarningUIState held in state; the Boolean argument is never read.
 */
package app.valsadex

import androidx.compose.runtime.State
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

/**
 * Because target and state are untyped, their runtime types must match kind, or the casts in
 * invoke throw ClassCastException.
 */
class SignalTypeCallback(val kind: Int, val target: Any?, val state: Any?): (Boolean, AlertSignalTypes) -> Unit {

    override operator fun invoke(p1: Boolean, p2: AlertSignalTypes) {
        // kind 0 forwards to a plain callback with a fixed state, otherwise to the view model with the current state
        when (kind) {
            0 -> {
                // Here the state is a fixed value, so the screen and enabled flag never change
                // after construction.
                val uiState = state as WarningsSettingsViewModel.BasicWarningUIState;
                val screen = uiState.screen;
                val enabled = uiState.enabled;
                ((target as (SignalScreens, Boolean, AlertSignalTypes) -> Unit))(screen, enabled, p2);
            }
            else -> {
                // Reading value on each call picks up the latest state rather than the one present
                // at construction.
                val uiStateHolder = state as State<WarningsSettingsViewModel.BasicWarningUIState>;
                val screen = uiStateHolder.value.screen;
                val enabled = uiStateHolder.value.enabled;
                (target as WarningsSettingsViewModel).updateSignalType(screen, enabled, p2);
            }
        }
    }
}
