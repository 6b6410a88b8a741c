/*
 * Five minutes after motion, clears motionTriggered, then resumes scanning and the watchdog.
 */
package app.ble.service

import kotlinx.coroutines.delay

suspend fun BleDeviceService.resumeAfterMotion() {
  delay(300000L)  // wait 5 minutes
  motionTriggered = false
  startScanning()
  restartWatchdog()
}
