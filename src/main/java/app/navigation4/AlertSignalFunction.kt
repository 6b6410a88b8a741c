/*
 * Wraps WarningsSettingsViewModel.updateSoundSignal as a plain three-argument function value that
 * forwards signal, enabled flag and type unchanged.
 */
package app.navigation4

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class AlertSignalFunction(
    private val warningsSettingsViewModel: WarningsSettingsViewModel
): (SignalScreens, Boolean, AlertSignalTypes) -> Unit
{
    // Uses only receiver and ignores the other five arguments; a null receiver, or one of another
    // type, makes the cast throw.
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
    override fun invoke(signal: SignalScreens, enabled: Boolean, type: AlertSignalTypes) {
        warningsSettingsViewModel.updateSoundSignal(signal, enabled, type)
    }
}
