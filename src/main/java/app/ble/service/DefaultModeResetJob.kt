package app.ble.service

import kotlinx.coroutines.delay

/**
 * After 30 seconds, resumes scanning only if mode is still DEFAULT.
 */
suspend fun BleDeviceService.resetToDefaultMode() {
  delay(30000L)
  if (mode == BleDeviceService.Mode.DEFAULT) {
    startScanning()
  }
}
