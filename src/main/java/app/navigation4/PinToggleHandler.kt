/*
 * Ignores its screen and flag arguments and only asks the warnings view model to refresh its UI
 * state.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class PinToggleHandler(
    private val viewModel: WarningsSettingsViewModel
) : Function2<SignalScreens, Boolean, Unit> {
    /**
     * Only receiver is used, and it must be a WarningsSettingsViewModel.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
    override fun invoke(signalScreens: SignalScreens, shouldEnable: Boolean) {
        viewModel.refreshUiState()
    }
}
