/*
 * Reacts to adapter state broadcasts by starting or stopping the BleDeviceScanner instance for the
 * given context. The companion's register and unregister attach and detach a receiver instance on
 * a context, and unregister also accepts an instance that was never registered.
 */
package nl.talririx.receivers.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import nl.talririx.managers.ble.BleDeviceScanner
import nl.talririx.services.autostart.AutoStartDetectionService

/**
 * Follows the Bluetooth adapter while the autostart detection runs: the search for the FM device
 * stops when Bluetooth is turned off and starts again when it is turned on (unless paused).
 */
class BluetoothAdapterStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any action other than an adapter state change is ignored.
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        // A missing extra yields ERROR, which matches no branch, as do TURNING_ON and TURNING_OFF,
        // so those broadcasts change nothing.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            // While the detection is paused, Bluetooth coming back does not restart the scan.
            BluetoothAdapter.STATE_ON -> if (!AutoStartDetectionService.isPaused) {
                AutoStartDetectionService.logInfo("Bluetooth turned on, searching for the FM device")
                BleDeviceScanner.getInstance(context).start()
            }
            BluetoothAdapter.STATE_OFF -> {
                // Stopping does not check the pause flag, so the scanner stops whatever the
                // detection's state.
                AutoStartDetectionService.logInfo("Bluetooth turned off, stopped searching for the FM device")
                BleDeviceScanner.getInstance(context).stop()
            }
        }
    }

    companion object {
        fun register(receiver: BluetoothAdapterStateReceiver, context: Context) {
            context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        }

        fun unregister(receiver: BluetoothAdapterStateReceiver, context: Context) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                AutoStartDetectionService.logError("Bluetooth adapter receiver was not registered: $e")
            }
        }
    }
}
