package destinationsearch

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Arguments of the work address search (WorkDestinationSearchFragment, route_graph): the work
 * destination being changed, or null when a work address is being added.
 */
class DestinationViewModel(@JvmField val destination: Destination? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DestinationViewModel {
            bundle.classLoader = DestinationViewModel::class.java.classLoader
            return DestinationViewModel(bundle.getParcelable("destination"))
        }
    }
}
