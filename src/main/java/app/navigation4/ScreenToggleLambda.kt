/*
 * Forwards the screen and flag to the two-argument playTestSound on the warnings view model.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class ScreenToggleLambda(
    private val viewModel: WarningsSettingsViewModel
) : Function2<SignalScreens, Boolean, Unit> {
    override fun invoke(p0: SignalScreens, p1: Boolean) {
        viewModel.playTestSound(p0, p1)
    }
}
