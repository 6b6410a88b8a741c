/*
 * Exposes WarningsSettingsViewModel.toggleWarningEnabled as a two-argument function value, passing
 * screen and enabled flag by name as screenType and isEnabled.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class SignalScreenEnabledReference(
    private val warningsSettingsViewModel: WarningsSettingsViewModel,
) : (SignalScreens, Boolean) -> Unit {
    /**
     * Keeps only receiver, cast to the view model; a null receiver, or one of another type,
     * throws.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)

    override fun invoke(screen: SignalScreens, enabled: Boolean) {
        warningsSettingsViewModel.toggleWarningEnabled(
            screenType = screen,
            isEnabled = enabled
        )
    }
}
