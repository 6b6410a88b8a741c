package routesearch

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * From the route search screen to the home destination search (HomeDestinationSearchFragment);
 * a null destination opens it to add a home address, a given one to change it.
 */
class AddHomeDirections(val destination: Destination?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_searchFragment_to_homeDestinationSearchFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("destination", destination) }
}
