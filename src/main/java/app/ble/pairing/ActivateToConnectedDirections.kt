/*
 * Describes the navigation step from the activate pairing screen to the connected screen. It
 * carries one device type, which the arguments getter packs into a Bundle under the key
 * "deviceType" for ConnectedFragmentArgs.fromBundle to read back.
 */
package app.ble.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.talririx.R
import nl.talririx.managers.ble.BleDeviceType

data class ActivateToConnectedDirections(
  val deviceType: BleDeviceType
) : NavDirections {
  override val actionId: Int get() =
      R.id.action_talririxDevicePairingActivateFragment_to_talririxDevicePairingConnectedFragment

  /**
   * Builds a new Bundle on every read. An enum class is Serializable, so an enum takes the second
   * branch unless it also implements Parcelable.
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
      "ActionTalririxDevicePairingActivateFragmentToTalririxDevicePairingConnectedFragment(deviceType=" +
          deviceType + ")"
}
