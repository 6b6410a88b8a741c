package app.actions2

import androidx.compose.runtime.State
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

/**
 * R8-merged warning-switch callback; kind 2 (the only kind any caller builds) is the average speed
 * check screen's onWarningEnabledToggled: the warning flips from the state the screen shows.
 */
class DispatchLambdaB(
    private val kind: Int,
    private val viewModel: WarningsSettingsViewModel,
    private val state: State<WarningsSettingsViewModel.BasicWarningUIState>,
) : (SignalScreens) -> Unit {
    override fun invoke(screen: SignalScreens) {
        viewModel.toggleWarningEnabled(screen, !state.value.isEnabled)
    }
}
