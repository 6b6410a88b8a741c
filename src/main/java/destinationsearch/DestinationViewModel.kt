package destinationsearch

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.fmcore.models.data.destinations.Destination
import routes.HomeDestinationArgs

/**
 * Arguments of the work address search (WorkDestinationSearchFragment, route_graph): the work
 * destination being changed, or null when a work address is being added. The bundle holds it as
 * the home and favourite searches' does; [HomeDestinationArgs.fromBundle] reads it.
 */
class DestinationViewModel(@JvmField val destination: Destination? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DestinationViewModel = DestinationViewModel(HomeDestinationArgs.fromBundle(bundle).destination)
    }
}
