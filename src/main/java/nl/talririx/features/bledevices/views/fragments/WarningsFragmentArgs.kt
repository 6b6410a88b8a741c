package nl.talririx.features.bledevices.views.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.fmcore.data.enums.FMDeviceVersion

/**
 * Navigation arguments of the view-based device warnings screen (WarningsFragment): the generation
 * of the device ("deviceVersion"), which picks the explanation text.
 */
data class WarningsFragmentArgs(
  @JvmField val deviceVersion: FMDeviceVersion
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WarningsFragmentArgs {
      bundle.classLoader = WarningsFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("deviceVersion")) {
        throw IllegalArgumentException("Required argument \"deviceVersion\" is missing and does not have an android:defaultValue")
      }
      @Suppress("DEPRECATION")
      val deviceVersion = bundle.get("deviceVersion") as FMDeviceVersion?
        ?: throw IllegalArgumentException("Argument \"deviceVersion\" is marked as non-null but was passed a null value.")
      return WarningsFragmentArgs(deviceVersion)
    }
  }
}
