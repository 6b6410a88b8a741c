/*
 * Rebuilds the review screen's arguments from a Bundle, reading the device type under
 * "deviceType", the key WarningsToReviewDirections writes. A missing key or a null value throws
 * IllegalArgumentException.
 */
package app.ble.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.talririx.managers.ble.BleDeviceType

data class ReviewFragmentArgs(
  @JvmField
  val deviceType: BleDeviceType
) : NavArgs {
  override fun toString(): String =
      "TalririxDevicePairingReviewFragmentArgs(deviceType=" + deviceType + ")"

  companion object {
    /**
     * Lets Java callers call ReviewFragmentArgs.fromBundle(bundle) without going through
     * Companion.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReviewFragmentArgs {
      bundle.classLoader = ReviewFragmentArgs::class.java.classLoader
      val __deviceType : BleDeviceType?
      if (bundle.containsKey("deviceType")) {
        // Either interface is accepted, because Bundle.get returns the stored object whichever way
        // it was put.
        if (Parcelable::class.java.isAssignableFrom(BleDeviceType::class.java) ||
            Serializable::class.java.isAssignableFrom(BleDeviceType::class.java)) {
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
      return ReviewFragmentArgs(__deviceType)
    }
  }
}
