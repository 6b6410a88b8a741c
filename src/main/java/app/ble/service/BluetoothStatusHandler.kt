/*
 * Reacts to Bluetooth adapter state changes for a BleDeviceService: ON starts a scan plus a loop
 * that rescans every 10 seconds while the service runs and no device is connected or scanning,
 * TURNING_OFF disconnects the current device, and OFF cancels the loop.
 */
package app.ble.service

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import nl.talririx.models.enums.BluetoothAdapterStatus

class BluetoothStatusHandler(private val receiver: BleDeviceService) : (BluetoothAdapterStatus) -> Unit {
  override fun invoke(status: BluetoothAdapterStatus) {
    when (status) {
      BluetoothAdapterStatus.OFF -> {
        synchronized(BleDeviceService) {}
        receiver.validationJob?.cancel()
        receiver.validationJob = null
      }
      BluetoothAdapterStatus.ON -> {
        // Start scanning whenever Bluetooth was turned on
        receiver.startScanning()

        // Cancelling before reassigning keeps at most one loop alive when ON arrives twice.
        receiver.validationJob?.cancel()
        receiver.validationJob = CoroutineLauncher.launch(Dispatchers.Default) {
          delay(1000L)
          // The loop ends once isStarted turns false, even if OFF never arrives.
          while (receiver.isStarted) {
            // Start scanning whenever it stops
            if (!(BleDeviceService.autoConnectDisabled) && !receiver.deviceManager.isDeviceConnected && !receiver.deviceManager.isScanningForDevices) {
              receiver.startScanning()
            }
            delay(10000L)
          }
        }
      }
      BluetoothAdapterStatus.TURNING_ON -> {}
      // The disconnect runs while the adapter is still going down, before OFF.
      BluetoothAdapterStatus.TURNING_OFF -> {
        receiver.deviceManager.disconnectCurrentDevice()
      }
    }
  }
}
