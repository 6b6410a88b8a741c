/*
 * Function value that ignores both of its arguments and makes WarningsSettingsViewModel rebuild
 * its UI state.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

private class ScreenUpdateFunction(
  private val receiver: WarningsSettingsViewModel,
) : (SignalScreens, Boolean) -> Unit {
    /**
     * Keeps only receiver and casts it, so a receiver of another type throws ClassCastException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
  override fun invoke(p1: SignalScreens, p2: Boolean) {
    receiver.refreshUiState()
  }
}
