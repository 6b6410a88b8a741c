/*
 * Sets the auto-start view model's bluetoothActive state to false, then reads the bluetoothDevices
 * list and logs the Bluetooth toggle event only under the condition below, with the list's
 * non-emptiness as the value.
 */
package app.navigation4

import app.autostart.AutoStartViewModel
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

private class BluetoothDisableAction(
  private val receiver: AutoStartViewModel,
) : () -> Unit {
    /**
     * Keeps only receiver, cast to AutoStartViewModel; any other type throws ClassCastException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as AutoStartViewModel)
  override fun invoke() {
    receiver.bluetoothActive.value = false
    val devices = receiver.bluetoothDevices
    if (devices.value.isNotEmpty() != devices.value.isNotEmpty()) {
      Analytics.logEvent(
          receiver.application,
          "settings_auto_start_action_bluetooth_toggle",
          StringParam("value", devices.value.isNotEmpty().toString()),
      )
    }
  }
}
