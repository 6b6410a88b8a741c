/*
 * Sets bluetoothActive on the auto-start view model to true; the secondary constructor keeps only
 * receiver, cast to AutoStartViewModel.
 */
package app.navigation4

import app.autostart.AutoStartViewModel

private class BluetoothEnableAction(
  private val receiver: AutoStartViewModel,
) : () -> Unit {
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as AutoStartViewModel)
  override fun invoke() {
    receiver.bluetoothActive.value = true
  }
}
