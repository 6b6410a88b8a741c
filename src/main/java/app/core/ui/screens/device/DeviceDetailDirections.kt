package app.core.ui.screens.device

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.BleDeviceInformation

/**
 * From the first device generation's device list to the edit screen of [device] (read back by
 * EditDeviceArgs).
 */
data class DeviceDetailDirections(
  val device: BleDeviceInformation
) : NavDirections {
  override val actionId: Int get() = R.id.action_talririxOneManageDevicesFragment_to_talririxOneEditDeviceFragment

  override val arguments: Bundle get() = EditDeviceArgs(device).toBundle()
}
