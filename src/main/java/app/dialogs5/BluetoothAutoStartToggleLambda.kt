/*
 * Adds or removes one Bluetooth device in the stored auto-start pairs map when its switch changes.
 * It reads the stored JSON map and updates it by the device's address, then writes it back. It
 * then logs the toggle, refreshes the dialog view model and, when one was given, updates the
 * auto-start view model.
 */
package app.dialogs5

import android.bluetooth.BluetoothDevice
import app.autostart.AutoStartViewModel
import app.notification.PreferenceKeys
import app.notification.StringParser
import org.json.JSONObject
import text.Analytics

class BluetoothAutoStartToggleLambda(
    private val viewModel: BluetoothDialogViewModel,
    private val bluetoothDevice: BluetoothDevice,
    private val autoStartViewModel: AutoStartViewModel?
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        val preferenceKey = PreferenceKeys.bluetoothPairs
        val application = viewModel.application
        val pairs = StringParser.parseJsonMap(preferenceKey.getStringOrDefault(application, ""))
        if (isChecked) {
            // Entries are keyed by address, so checking a device already stored just overwrites
            // its name, and unchecking an absent one changes nothing.
            pairs[bluetoothDevice.address] = bluetoothDevice.name
        } else {
            pairs.remove(bluetoothDevice.address)
        }
        // Once the last device is removed, an empty string is written instead of an empty JSON
        // object.
        val value = if (pairs.isNotEmpty()) JSONObject(pairs).toString() else ""
        preferenceKey.putString(application, value)
        Analytics.logEvent(application, "settings_auto_start_action_bluetooth_toggle", Pair("value", isChecked.toString()))
        viewModel.refresh()
        autoStartViewModel?.update(null)
    }
}
