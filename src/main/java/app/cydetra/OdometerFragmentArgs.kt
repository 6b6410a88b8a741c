/*
 * Navigation arguments for the odometer screen, carrying whether adding a vehicle was skipped;
 * fromBundle rebuilds them from a Bundle.
 */
package app.cydetra

import android.os.Bundle
import androidx.navigation.NavArgs

data class OdometerFragmentArgs(
    val skippedAddVehicle: Boolean = false
) : NavArgs {
    override fun toString(): String =
        "TalveRaOnboardingOdometerFragmentArgs(skippedAddVehicle=$skippedAddVehicle)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OdometerFragmentArgs {
            // Set so the bundle can unpack its values with this class's loader.
            bundle.setClassLoader(OdometerFragmentArgs::class.java.getClassLoader())
            val `skippedAddVehicle`: Boolean
            // A missing key yields false, matching the constructor default.
            if (bundle.containsKey("skippedAddVehicle")) {
                `skippedAddVehicle` = bundle.getBoolean("skippedAddVehicle")
            } else {
                `skippedAddVehicle` = false
            }
            return OdometerFragmentArgs(`skippedAddVehicle`)
        }
    }
}
