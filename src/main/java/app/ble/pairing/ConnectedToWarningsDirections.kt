/*
 * Describes the step from the connected pairing screen to the warnings screen. The device type is
 * passed in a Bundle under "deviceType", which WarningsFragmentArgs.fromBundle reads.
 */
package app.ble.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.talririx.R
import nl.talririx.managers.ble.BleDeviceType

/**
 * Next screen navigation directions for the pairing connected screen.
 *
 * @property deviceType The BLE device type.
 */
data class ConnectedToWarningsDirections(
  val deviceType: BleDeviceType
) : NavDirections {
  override val actionId: Int get() =
      R.id.action_talririxDevicePairingConnectedFragment_to_talririxDevicePairingWarningsFragment

  /**
   * The type checks test the class, not the value, so every device type takes the same branch. The
   * exception is thrown only if the class is neither Parcelable nor Serializable.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(BleDeviceType::class.java)) {
      result.putParcelable("deviceType", this.deviceType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BleDeviceType::class.java)) {
      result.putSerializable("deviceType", this.deviceType as Serializable)
    } else {
      throw UnsupportedOperationException(BleDeviceType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String =
      "ActionTalririxDevicePairingConnectedFragmentToTalririxDevicePairingWarningsFragment(deviceType=" +
          deviceType + ")"
}
