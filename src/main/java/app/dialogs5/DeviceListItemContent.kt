/*
 * Renders one row of a lazy Bluetooth device list as a switch: the index picks the device, whether
 * its address is a key in selectedDevices sets the checked state, and toggles go to a remembered
 * handler built from that device.
 */
package app.dialogs5

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.autostart.AutoStartViewModel
import listitem.switchItemWithColors
import nl.talririx.R

class DeviceListItemContent(
  private val devices: List<BluetoothDevice>,
  private val deviceActions: CloseIconHolder,
  private val onItemClick: AutoStartViewModel,
  private val selectedDevices: HashMap<String, *>
) {

  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val device = devices[index]
    val onCheckedActionHandler: (Boolean) -> Unit =
        remember(deviceActions, device, onItemClick) {
          BluetoothAutoStartToggleLambda(deviceActions, device, onItemClick)
        }
    // Falls back from the device name to its address, then to a localized unknown label.
    val name = device.name ?: device.address ?: LocalContext.current.getString(R.string.unknown)

    switchItemWithColors(
        isChecked = selectedDevices.contains(device.address),
        titleText = name,
        onCheckedActionHandler = onCheckedActionHandler)
  }
}
