/*
 * Describes the step from the review pairing screen to the reports screen, packing the device type
 * into a Bundle under "deviceType".
 */
package app.ble.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.talririx.R
import nl.talririx.managers.ble.BleDeviceType

data class ReviewToReportsDirections(
  val deviceType: BleDeviceType
) : NavDirections {
  /**
   * The action's resource id, which the NavController looks up in the navigation graph to find the
   * destination.
   */
  override val actionId: Int get() =
      R.id.action_talririxDevicePairingReviewFragment_to_talririxDevicePairingReportsFragment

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
   * Data class equality still uses deviceType, so two directions with the same type compare equal.
   * Only the printed name changes here.
   */
  override fun toString(): String =
      "ActionTalririxDevicePairingReviewFragmentToTalririxDevicePairingReportsFragment(deviceType=" +
          deviceType + ")"
}
