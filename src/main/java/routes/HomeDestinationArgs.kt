package routes

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Arguments of the home address search (HomeDestinationSearchFragment, route_graph): the home
 * destination being changed, or null when a home address is being added.
 */
class HomeDestinationArgs(@JvmField val destination: Destination? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeDestinationArgs {
            bundle.classLoader = HomeDestinationArgs::class.java.classLoader
            return HomeDestinationArgs(bundle.getParcelable("destination"))
        }
    }
}
