/*
 * Rebuilds the warnings screen's arguments from a Bundle, reading the device type that
 * ConnectedToWarningsDirections stores under "deviceType". The checks run in order and each one
 * throws: first a missing key, then an unsupported type, then a wrong stored type through the
 * cast, then null.
 */
package app.ble.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.talririx.managers.ble.BleDeviceType

/**
 * Navigation arguments for the pairing warnings screen.
 *
 * @property deviceType The BLE device type.
 */
data class WarningsFragmentArgs(
  @JvmField val deviceType: BleDeviceType
) : NavArgs {
  override fun toString(): String =
      "TalririxDevicePairingWarningsFragmentArgs(deviceType=" + deviceType + ")"

  companion object {
    /**
     * Returns the navigation arguments for the pairing warnings screen.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): WarningsFragmentArgs {
      // Assigning the class loader first lets a Parcelable value be rebuilt with this module's
      // classes rather than the Bundle's default loader.
      bundle.classLoader = WarningsFragmentArgs::class.java.classLoader
      val __deviceType : BleDeviceType?
      if (bundle.containsKey("deviceType")) {
        if (Parcelable::class.java.isAssignableFrom(BleDeviceType::class.java) ||
            Serializable::class.java.isAssignableFrom(BleDeviceType::class.java)) {
          __deviceType = bundle.get("deviceType") as BleDeviceType?
        } else {
          throw UnsupportedOperationException(BleDeviceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null counts as invalid, just like a missing key, though
        // it gets its own message.
        if (__deviceType == null) {
          throw IllegalArgumentException("Argument \"deviceType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceType\" is missing and does not have an android:defaultValue")
      }
      return WarningsFragmentArgs(__deviceType)
    }
  }
}
