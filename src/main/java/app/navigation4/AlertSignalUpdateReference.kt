/*
 * Exposes updateSoundSignal on the warnings view model as a three-argument function that passes
 * the screen, flag and signal type through unchanged.
 */
package app.navigation4

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class AlertSignalUpdateReference(
    private val viewModel: WarningsSettingsViewModel
) : Function3<SignalScreens, Boolean, AlertSignalTypes, Unit> {
    /**
     * Only receiver is used, cast to WarningsSettingsViewModel. The other arguments are ignored,
     * and a receiver of any other type throws ClassCastException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
    override fun invoke(signalScreens: SignalScreens, volume: Boolean, alertSignalTypes: AlertSignalTypes) {
        viewModel.updateSoundSignal(signalScreens, volume, alertSignalTypes)
    }
}
