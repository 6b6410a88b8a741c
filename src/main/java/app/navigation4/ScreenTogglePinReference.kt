package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

/**
 * Passes the screen and requested enabled flag straight to toggleWarningEnabled.
 */
class ScreenTogglePinReference(
    private val viewModel: WarningsSettingsViewModel
) : Function2<SignalScreens, Boolean, Unit> {
    override fun invoke(signalScreens: SignalScreens, shouldEnable: Boolean) {
        viewModel.toggleWarningEnabled(signalScreens, shouldEnable)
    }
}
