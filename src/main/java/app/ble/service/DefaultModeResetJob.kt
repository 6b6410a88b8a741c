/*
 * Thirty seconds after being started, resumes scanning, but only if the service is still in
 * DEFAULT mode.
 */
package app.ble.service

import kotlinx.coroutines.delay

suspend fun BleDeviceService.resetToDefaultMode() {
  delay(30000L)
  // Mode is read after the wait, so leaving DEFAULT within those 30 seconds skips the scan.
  if (mode == BleDeviceService.Mode.DEFAULT) {
    startScanning()
  }
}

/** The coroutine held as [BleDeviceService.resetJob]: runs [resetToDefaultMode] on [service]. */
class DefaultModeResetJob(
  private val service: BleDeviceService,
  @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    service.resetToDefaultMode()
  }
}
