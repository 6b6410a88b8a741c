package routes

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Arguments of the favourite search (FavoriteDestinationSearchFragment, route_graph): the favourite
 * being changed, or null when a favourite is being added. The bundle holds it as the home search's
 * does; [HomeDestinationArgs.fromBundle] reads it.
 */
class FavoriteDestinationArgs(@JvmField val destination: Destination? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoriteDestinationArgs = FavoriteDestinationArgs(HomeDestinationArgs.fromBundle(bundle).destination)
    }
}
