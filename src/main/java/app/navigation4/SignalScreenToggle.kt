/*
 * Passes a signal screen and its new flag straight to the view model's toggle.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class SignalScreenToggle(
    private val receiver: WarningsSettingsViewModel,
) : Function2<SignalScreens, Boolean, Unit> {
    /**
     * Only receiver is used, and its cast fails for any type other than the view model.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)

    override fun invoke(screens: SignalScreens, booleanValue: Boolean) {
        receiver.toggleWarningEnabled(screens, booleanValue)
    }
}
