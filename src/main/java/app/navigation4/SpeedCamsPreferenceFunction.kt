/*
 * Saves a per-screen boolean preference and then refreshes the warnings UI state, so the screen
 * shows the stored value.
 */
package app.navigation4

import nl.talririx.models.enums.SignalScreens
import app.notification.AppPrefs
import settings.warnings.WarningsSettingsViewModel

private class SpeedCamsPreferenceFunction(
  private val receiver: WarningsSettingsViewModel,
) : (SignalScreens, Boolean) -> Unit {
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
  override fun invoke(p1: SignalScreens, p2: Boolean) {
    // Only SPEED_CAMS maps to a key, signalPaalWhenTooFast. For every other screen the key is
    // null, and that null is passed unchanged to setBooleanPref.
    val pref = when (p1) {
      SignalScreens.SPEED_CAMS -> AppPrefs.signalPaalWhenTooFast
      else -> null
    }
    AppPrefs.setBooleanPref(receiver.application, pref, p2)
    receiver.refreshUiState()
  }
}
