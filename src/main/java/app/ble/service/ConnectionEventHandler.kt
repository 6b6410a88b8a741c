package app.ble.service

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import nl.talririx.models.enums.ble.BleDeviceEvent

/**
 * Handles device events. Only CONNECTED_WOOF acts; any other event leaves a running watchdog
 * untouched.
 */
class ConnectionEventHandler(private val receiver: BleDeviceService) : (BleDeviceEvent) -> Unit {
  override fun invoke(event: BleDeviceEvent) {
    if (event == BleDeviceEvent.CONNECTED_WOOF) {
      // Restart the watchdog: the current device is disconnected after 10 seconds,
      // unless this event arrives again before then.
      receiver.connectJob?.cancel()
      receiver.connectJob = CoroutineLauncher.launch(Dispatchers.Main) {
        delay(10 * 1000)
        receiver.deviceManager.disconnectCurrentDevice()
      }
    }
  }
}
