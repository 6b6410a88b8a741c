/*
 * Makes the same call as AlertSignalFunction: a function value whose call passes signal, enabled
 * flag and type straight to WarningsSettingsViewModel.updateSoundSignal.
 */
package app.navigation4

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class AlertSignalTypeFunction(
    private val warningsSettingsViewModel: WarningsSettingsViewModel
): (SignalScreens, Boolean, AlertSignalTypes) -> Unit {
    /**
     * Only receiver matters; it is cast to the view model, so null or another type throws.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
    override fun invoke(signal: SignalScreens, enabled: Boolean, type: AlertSignalTypes) {
        warningsSettingsViewModel.updateSoundSignal(signal, enabled, type)
    }
}
