/*
 * Exposes playTestSound as a one-argument function that plays the test sound for the given screen.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class ScreenRemoveReference(
    private val viewModel: WarningsSettingsViewModel
) : Function1<SignalScreens, Unit> {
    /**
     * All arguments except receiver are ignored, and receiver must be a WarningsSettingsViewModel.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
    override fun invoke(signalScreens: SignalScreens) {
        viewModel.playTestSound(signalScreens)
    }
}
