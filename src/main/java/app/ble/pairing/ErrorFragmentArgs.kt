/*
 * Rebuilds the error screen's two required string arguments, "fmOneConnectionStatus" and "flow",
 * from a Bundle. They are checked in that order, so when both are missing the error names
 * fmOneConnectionStatus.
 */
package app.ble.pairing

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the pairing error screen.
 *
 * @property fmOneConnectionStatus The FMone connection status.
 * @property flow The device pairing flow.
 */
data class ErrorFragmentArgs(
  val fmOneConnectionStatus: String,
  val flow: String
) : NavArgs {
  override fun toString(): String =
      "TalririxDevicePairingErrorFragmentArgs(fmOneConnectionStatus=" + fmOneConnectionStatus +
          ", flow=" + flow + ")"

  companion object {
    /**
     * Returns the navigation arguments for the pairing error screen.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
      bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
      val __fmOneConnectionStatus : String?
      if (bundle.containsKey("fmOneConnectionStatus")) {
        // getString also returns null when the key holds a non-String value, so a value of the
        // wrong type is reported below as a null value.
        __fmOneConnectionStatus = bundle.getString("fmOneConnectionStatus")
        if (__fmOneConnectionStatus == null) {
          throw IllegalArgumentException("Argument \"fmOneConnectionStatus\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fmOneConnectionStatus\" is missing and does not have an android:defaultValue")
      }
      val __flow : String?
      if (bundle.containsKey("flow")) {
        __flow = bundle.getString("flow")
        if (__flow == null) {
          throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both strings are present and non-null. observeErrorEvent compares flow
      // with "activate" to pick the device type.
      return ErrorFragmentArgs(__fmOneConnectionStatus, __flow)
    }
  }
}
