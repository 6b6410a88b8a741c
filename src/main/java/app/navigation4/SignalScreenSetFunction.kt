/*
 * Turns a single SignalScreens value into a call to WarningsSettingsViewModel.playTestSound, using
 * that method's one-argument form.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class SignalScreenSetFunction(
    private val warningsSettingsViewModel: WarningsSettingsViewModel
): (SignalScreens) -> Unit
{
    // Every argument except receiver is ignored; receiver must be the view model or the cast
    // throws.
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
    override fun invoke(signalScreen: SignalScreens) {
        warningsSettingsViewModel.playTestSound(signalScreen)
    }
}
