/*
 * Describes the navigation step from the warnings screen to the connected screen, carrying one
 * device type. Reading arguments yields a fresh Bundle holding deviceType under "deviceType".
 * equals, hashCode and toString all depend only on that device type.
 */
package app.ble.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.talririx.R
import nl.talririx.managers.ble.BleDeviceType

public class ActionWarningsToConnectedDirections(
  public val deviceType: BleDeviceType,
) : NavDirections {
  override public val actionId: Int =
      R.id.action_talririxDevicePairingWarningsFragment_to_talririxDevicePairingConnectedFragment

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable wins over Serializable when both apply. Because the check is on the class, a
      // type that is neither makes every read of arguments throw, not just some.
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

    other as ActionWarningsToConnectedDirections

    if (deviceType != other.deviceType) return false

    return true
  }

  override public fun hashCode(): Int {
    var result = deviceType.hashCode()
    return result
  }

  override public fun toString(): String =
      "ActionTalririxDevicePairingWarningsFragmentToTalririxDevicePairingConnectedFragment(deviceType=$deviceType)"
}
