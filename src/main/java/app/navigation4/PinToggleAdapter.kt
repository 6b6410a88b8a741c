/*
 * Refreshes the warnings view model's UI state on each call.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class PinToggleAdapter(val viewModel: WarningsSettingsViewModel, val kind : Int) : Function2<SignalScreens, Boolean, Unit> {
    override fun invoke(scenarios: SignalScreens, enabled: Boolean) {
        // Both branches call refreshUiState, so kind, the screen and the flag do not change what
        // happens.
        when(kind) {
            0 -> viewModel.refreshUiState()
            else -> viewModel.refreshUiState()
        }
    }
}
