/*
 * Takes sound-signal picks for slow-vehicle warnings, stores whether sound should play and
 * refreshes the UI state.
 */
package settings

import app.notification.PreferenceKeys
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import settings.warnings.WarningsSettingsViewModel

class SlowVehicleSignalHandler(private val viewModel: WarningsSettingsViewModel) : (Boolean, AlertSignalTypes) -> Unit {
    override fun invoke(selected: Boolean, signalType: AlertSignalTypes) {
        // Only the type counts: SILENT stores false and any other type stores true.
        val shouldBePlayingSound = signalType != AlertSignalTypes.SILENT
        PreferenceKeys.slowMovingVehicleWarningSoundEnabled.put(viewModel.application, shouldBePlayingSound)
        viewModel.refreshUiState()
    }
}
