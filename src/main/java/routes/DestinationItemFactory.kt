package routes

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.callback.ValueHandler
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.models.listitems.destination.DestinationSearchItem
import routeselect.RouteSelectFragmentArgs

/**
 * A tapped row of a destination list (R8-merged handler, [kind]): 0 = a favourite of the
 * favourites list, whose route selection opens.
 */
class DestinationItemFactory(
    private val fragment: Fragment,
    private val kind: Int,
) : ValueHandler<ListItemInfo> {

    override fun handle(item: ListItemInfo) {
        when (kind) {
            0 -> (item as? DestinationSearchItem)?.let { openFavoriteRoute(fragment, it.destination) }
        }
    }
}

/**
 * Opens the route selection for [destination] from the favourites list (a tapped favourite, or one
 * chosen on the destination-select bus); does nothing once the list is gone.
 */
fun openFavoriteRoute(fragment: Fragment, destination: Destination) {
    if (!fragment.isAdded) return
    NavHostFragment.findNavController(fragment)
        .navigate(R.id.action_favoritesFragment_to_routeSelectFragment, RouteSelectFragmentArgs(destination).toBundle())
}
