/*
 * Function value that forwards a screen, a flag and an alert signal type unchanged to
 * WarningsSettingsViewModel.updateSoundSignal.
 */
package app.navigation4

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

private class AlertSignalFunction2(
  private val receiver: WarningsSettingsViewModel,
) : (SignalScreens, Boolean, AlertSignalTypes) -> Unit {
    /**
     * Keeps only receiver and casts it, so a receiver of any other type throws ClassCastException;
     * arity, owner, name, signature and flags are ignored.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
  override fun invoke(p1: SignalScreens, p2: Boolean, p3: AlertSignalTypes) {
    receiver.updateSoundSignal(p1, p2, p3)
  }
}
