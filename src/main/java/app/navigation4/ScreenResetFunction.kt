/*
 * Function value that asks WarningsSettingsViewModel to play the test sound for the given screen.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

private class ScreenResetFunction(
  private val receiver: WarningsSettingsViewModel,
) : (SignalScreens) -> Unit {
    /**
     * Keeps only receiver and casts it, so a receiver of another type throws ClassCastException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
  override fun invoke(p1: SignalScreens) {
    receiver.playTestSound(p1)
  }
}
