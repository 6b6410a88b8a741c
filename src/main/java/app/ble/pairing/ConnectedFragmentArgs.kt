/*
 * Rebuilds the connected screen's arguments from a Bundle, reading the device type under
 * "deviceType", the key ActivateToConnectedDirections writes. fromBundle never returns a partial
 * object: a missing key or a null value throws IllegalArgumentException.
 */
package app.ble.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.talririx.managers.ble.BleDeviceType

/**
 * Navigation arguments for the pairing connected screen.
 *
 * @property deviceType The BLE device type.
 */
data class ConnectedFragmentArgs(
  val deviceType: BleDeviceType
) : NavArgs {
  /**
   * Replaces the generated text, so the output starts with
   * "TalririxDevicePairingConnectedFragmentArgs(deviceType=", then the value's own text, then ")".
   */
  override fun toString(): String =
      "TalririxDevicePairingConnectedFragmentArgs(deviceType=" + deviceType + ")"

  companion object {
    /**
     * Returns the navigation arguments for the pairing connected screen.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConnectedFragmentArgs {
      // Sets the class loader before any read, so a Parcelable value can be rebuilt with this
      // module's classes.
      bundle.classLoader = ConnectedFragmentArgs::class.java.classLoader
      val __deviceType : BleDeviceType?
      if (bundle.containsKey("deviceType")) {
        if (Parcelable::class.java.isAssignableFrom(BleDeviceType::class.java) ||
            Serializable::class.java.isAssignableFrom(BleDeviceType::class.java)) {
          // The cast throws ClassCastException if something other than a BleDeviceType was stored
          // under the key.
          __deviceType = bundle.get("deviceType") as BleDeviceType?
        } else {
          throw UnsupportedOperationException(BleDeviceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__deviceType == null) {
          throw IllegalArgumentException("Argument \"deviceType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceType\" is missing and does not have an android:defaultValue")
      }
      return ConnectedFragmentArgs(__deviceType)
    }
  }
}
