package routes

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Arguments of the favourite search (FavoriteDestinationSearchFragment, route_graph): the favourite
 * being changed, or null when a favourite is being added.
 */
class FavoriteDestinationArgs(@JvmField val destination: Destination? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteDestinationArgs {
            bundle.classLoader = FavoriteDestinationArgs::class.java.classLoader
            return FavoriteDestinationArgs(bundle.getParcelable("destination"))
        }
    }
}
