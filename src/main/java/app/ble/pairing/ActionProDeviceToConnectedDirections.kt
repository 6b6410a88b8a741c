/*
 * Packages a device type as a navigation action: actionId picks the route, and the arguments
 * getter builds a new Bundle on each read with deviceType stored under the key "deviceType". Two
 * instances are equal, and hash alike, exactly when their device types are equal.
 */
package app.ble.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.talririx.R
import nl.talririx.managers.ble.BleDeviceType

public class ActionProDeviceToConnectedDirections(
  public val deviceType: BleDeviceType,
) : NavDirections {
  override public val actionId: Int =
      R.id.action_talririxDevicePairingProDeviceFragment_to_talririxDevicePairingConnectedFragment

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch depends only on BleDeviceType's declared class, not on the value, so every
      // instance takes the same path. Parcelable is tried first, and an enum that is not
      // Parcelable reaches the Serializable branch because Java enums implement Serializable.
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

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionProDeviceToConnectedDirections

    if (deviceType != other.deviceType) return false

    return true
  }

  override public fun hashCode(): Int {
    var result = deviceType.hashCode()
    return result
  }

  override public fun toString(): String =
      "ActionTalririxDevicePairingProDeviceFragmentToTalririxDevicePairingConnectedFragment(deviceType=$deviceType)"
}
