package routesearch

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * From the route search screen to the work destination search (WorkDestinationSearchFragment);
 * a null destination opens it to add a work address, a given one to change it.
 */
class AddWorkDirections(val destination: Destination?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_searchFragment_to_workDestinationSearchFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("destination", destination) }
}
