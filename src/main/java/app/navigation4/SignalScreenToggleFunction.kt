/*
 * Forwards a screen and enabled flag by position to
 * WarningsSettingsViewModel.toggleWarningEnabled, the same call SignalScreenEnabledReference makes
 * with named arguments.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class SignalScreenToggleFunction(
    private val warningsSettingsViewModel: WarningsSettingsViewModel
): (SignalScreens, Boolean) -> Unit
{
    // Only receiver is used, cast to the view model; other arguments are ignored.
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
    override fun invoke(signalScreen: SignalScreens, enabled: Boolean) {
        warningsSettingsViewModel.toggleWarningEnabled(signalScreen, enabled)
    }
}
