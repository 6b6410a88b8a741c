/*
 * Rebuilds the edit-device arguments from a navigation bundle, requiring a non-null parcelable
 * device under the key info.
 */
package devicefragments

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.features.bledevices.models.data.BleDeviceInformation

/**
 * Navigation arguments of the view-based edit-device screen (EditDeviceFragment): the paired
 * device ("info").
 */
data class EditDeviceFragmentArgs(
  @JvmField val info: BleDeviceInformation
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditDeviceFragmentArgs {
      // Sets the bundle's class loader so the parcelable device class can be found when it is
      // unparcelled.
      bundle.classLoader = EditDeviceFragmentArgs::class.java.classLoader
      // An absent key and a stored null raise different IllegalArgumentExceptions.
      if (!bundle.containsKey("info")) {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      @Suppress("DEPRECATION")
      val info = bundle.getParcelable<BleDeviceInformation>("info")
        ?: throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
      return EditDeviceFragmentArgs(info)
    }
  }
}
