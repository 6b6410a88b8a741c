/*
 * Forwards a screen and flag unchanged to toggleWarningEnabled on the warnings view model.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class PinToggleReference(
    private val viewModel: WarningsSettingsViewModel
) : Function2<SignalScreens, Boolean, Unit> {
    /**
     * Only receiver is used. A receiver that is not a WarningsSettingsViewModel throws
     * ClassCastException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
    override fun invoke(signalScreens: SignalScreens, shouldEnable: Boolean) {
        viewModel.toggleWarningEnabled(signalScreens, shouldEnable)
    }
}
