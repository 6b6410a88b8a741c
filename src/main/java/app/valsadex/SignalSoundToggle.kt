/*
 * Stores under briviNoWarningCopy whether sound is on, meaning any signal type other than SILENT,
 * then asks the view model to refresh its UI state.
 */
package app.valsadex

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import app.notification.PreferenceKeys
import settings.warnings.WarningsSettingsViewModel

class SignalSoundToggle(val viewModel: WarningsSettingsViewModel) : (Boolean, AlertSignalTypes) -> Unit {

    override fun invoke(enabled: Boolean, signalType: AlertSignalTypes) {
        val soundEnabled = signalType != AlertSignalTypes.SILENT
        PreferenceKeys.briviNoWarningCopy.put(viewModel.application, soundEnabled)
        viewModel.refreshUiState()
    }
}
