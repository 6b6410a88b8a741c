/*
 * Describes the step from the warnings pairing screen to the review screen. Its arguments Bundle
 * carries the device type under "deviceType", the key ReviewFragmentArgs.fromBundle reads.
 */
package app.ble.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.talririx.R
import nl.talririx.managers.ble.BleDeviceType

/**
 * Next screen navigation directions for the pairing warnings screen.
 *
 * @property deviceType The BLE device type.
 */
data class WarningsToReviewDirections(
  val deviceType: BleDeviceType
) : NavDirections {
  override val actionId: Int get() =
      R.id.action_talririxDevicePairingWarningsFragment_to_talririxDevicePairingReviewFragment

  /**
   * Each read of arguments builds a fresh Bundle, so callers can change the returned Bundle
   * without affecting this object or later reads.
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

  /**
   * Replaces the generated toString with one that names the navigation action, followed by
   * deviceType's own text.
   */
  override fun toString(): String =
      "ActionTalririxDevicePairingWarningsFragmentToTalririxDevicePairingReviewFragment(deviceType=" +
          deviceType + ")"
}
