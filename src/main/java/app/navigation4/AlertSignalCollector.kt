/*
 * Turns a two-argument callback into a sound-signal update on the warnings view model, taking the
 * screen type from the UI state.
 */
package app.navigation4

import androidx.compose.runtime.State
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import settings.warnings.WarningsSettingsViewModel

class AlertSignalCollector(
    private val viewModel: WarningsSettingsViewModel,
    private val soundSignal: State<WarningsSettingsViewModel.BasicWarningUIState>
) : Function2<Boolean, AlertSignalTypes, Unit> {
    override fun invoke(volume: Boolean, shouldEnable: AlertSignalTypes) {
        // The state is read on every call, so the latest screen type is used.
        val state = soundSignal.value
        viewModel.updateSoundSignal(state.screenType, volume, shouldEnable)
    }
}
