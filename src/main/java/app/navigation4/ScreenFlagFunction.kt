/*
 * Function value that forwards a screen and its enabled flag to
 * WarningsSettingsViewModel.toggleWarningEnabled without changing either one.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

private class ScreenFlagFunction(
  private val receiver: WarningsSettingsViewModel,
) : (SignalScreens, Boolean) -> Unit {
    /**
     * Keeps only receiver and casts it, so a receiver of another type throws ClassCastException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
  override fun invoke(p1: SignalScreens, p2: Boolean) {
    receiver.toggleWarningEnabled(p1, p2)
  }
}
