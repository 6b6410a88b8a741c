/*
 * Saves the Bluetooth autostart service flag, then sets uiState from a new read of the same
 * preference, so the UI shows what was stored and not just the argument.
 */
package app.navigation4

import app.autostart.AutoStartViewModel
import app.notification.AppPrefs

private class BluetoothToggleFunction(
  private val receiver: AutoStartViewModel,
) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    val pref = AppPrefs.bluetoothAutostartActiveService
    AppPrefs.setBooleanPref(receiver.application, pref, p1)
    receiver.uiState.value = AppPrefs.getBooleanPref(receiver.application, pref)
  }
}
