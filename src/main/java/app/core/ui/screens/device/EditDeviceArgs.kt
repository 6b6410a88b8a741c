/*
 * Carries the device between object and bundle: toBundle writes it under one key, and fromBundle
 * reads it back, rejecting an absent or null entry.
 */
package app.core.ui.screens.device

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.features.bledevices.models.data.BleDeviceInformation

/**
 * Navigation arguments of the first device generation's edit screen: the paired device
 * ("deviceInfo", which DeviceDetailDirections puts in).
 */
data class EditDeviceArgs(
  @JvmField val deviceInfo: BleDeviceInformation
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply { putParcelable("deviceInfo", deviceInfo) }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditDeviceArgs {
      // Set first so the Parcelable's class can be found when it is unparcelled.
      bundle.classLoader = EditDeviceArgs::class.java.classLoader
      // A missing key and a key holding null both throw, with distinct messages.
      if (!bundle.containsKey("deviceInfo")) {
        throw IllegalArgumentException("Required argument \"deviceInfo\" is missing and does not have an android:defaultValue")
      }
      @Suppress("DEPRECATION")
      val deviceInfo = bundle.getParcelable<BleDeviceInformation>("deviceInfo")
        ?: throw IllegalArgumentException("Argument \"deviceInfo\" is marked as non-null but was passed a null value.")
      return EditDeviceArgs(deviceInfo)
    }
  }
}
