package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

/**
 * Forwards a screen and its new enabled flag to toggleWarningEnabled unchanged.
 */
class PinToggleReference(
    private val viewModel: WarningsSettingsViewModel
) : Function2<SignalScreens, Boolean, Unit> {
    override fun invoke(signalScreens: SignalScreens, shouldEnable: Boolean) {
        viewModel.toggleWarningEnabled(signalScreens, shouldEnable)
    }
}
