/*
 * Carries the route select screen's arguments in a Bundle under the keys destination and
 * startRouteDisabled; toBundle and fromBundle must use the same keys.
 */
package routeselect

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Arguments of the route selection screen (RouteSelectFragment): the destination to route to, and
 * whether its start button stays disabled.
 */
data class RouteSelectFragmentArgs(
    val destination: Destination,
    val startRouteDisabled: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("destination", destination)
        putBoolean("startRouteDisabled", startRouteDisabled)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RouteSelectFragmentArgs {
            // Set so the Parcelable Destination is read back with this app's classes.
            bundle.classLoader = RouteSelectFragmentArgs::class.java.classLoader
            val destination = bundle.getParcelable<Destination>("destination")
                ?: throw IllegalArgumentException("Required argument \"destination\" is missing")
            // A missing startRouteDisabled reads as false, matching the default.
            return RouteSelectFragmentArgs(destination, bundle.getBoolean("startRouteDisabled"))
        }
    }
}
