/*
 * Handles the auto-start switch by saving the new value under the autoStartBluetooth preference,
 * logging two analytics events that carry it as text, and then refreshing autoStartActive.
 */
package app.navigation4

import app.autostart.AutoStartViewModel
import app.notification.AppPrefs
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

private class AutoStartToggleHandler(
  private val receiver: AutoStartViewModel,
) : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    val enabled = p1
    val app = receiver.application
    AppPrefs.setBooleanPref(app, AppPrefs.autoStartBluetooth, enabled)
    Analytics.logEvent(
        app,
        "settings_auto_start_action_bluetooth_toggle",
        StringParam("value", enabled.toString()),
    )
    Analytics.logEvent(
        app,
        "settings_auto_start_action_toggle_start",
        StringParam("value", enabled.toString()),
    )
    // The active state comes from the Bluetooth helper's isEnabled check and not from the saved
    // value, so it can differ from enabled.
    receiver.autoStartActive.value = receiver.bluetoothHelper.isEnabled(app)
  }
}
