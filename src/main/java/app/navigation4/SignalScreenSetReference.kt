/*
 * A function value that forwards a screen to the one-argument playTestSound on
 * WarningsSettingsViewModel; unlike SignalScreenSetFunction, its view model field is public.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class SignalScreenSetReference(
    val warningsSettingsViewModel: WarningsSettingsViewModel
) : (SignalScreens) -> Unit {
    /**
     * Only receiver is used, cast to the view model.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)

    override fun invoke(signal: SignalScreens) {
        warningsSettingsViewModel.playTestSound(signal)
    }
}
