package routes

import adapter.ListItem
import androidx.navigation.fragment.findNavController
import clicks.ItemClickListener
import destinations.syncDestinationGroups
import nl.talririx.controllers.fragments.route.WorkDestinationSearchFragment
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.models.listitems.destination.DestinationSearchItem
import routesearch.RegisterViewModel

/**
 * Click on a result of an address search screen (R8-merged listener, [kind]): 1 = the home and the
 * work search, 0 = the favourite search. The chosen destination is stored in that screen's group
 * (the latest destination of a group is its address; one being changed keeps its row), the
 * shortcuts follow the groups, and the screen closes. A contact without a location is searched for
 * by its details instead, as on the route search.
 */
class SearchResultsSourceFactory(
    private val fragment: RegisterViewModel,
    private val kind: Int,
) : ItemClickListener<ListItem> {

    override fun onItemClick(listItem: ListItem) {
        if (!fragment.isAdded) return
        val destination = (listItem as? DestinationSearchItem)?.destination ?: return
        if (destination.location == null) {
            if (destination.isContactDestination) fragment.onSearchTextChanged(destination.details)
            return
        }
        when (kind) {
            0 -> saveInGroup(destination, DestinationGroup.FAVORITES)
            1 -> saveInGroup(
                destination,
                if (fragment is WorkDestinationSearchFragment) DestinationGroup.WORK else DestinationGroup.HOME
            )
        }
    }

    private fun saveInGroup(destination: Destination, group: DestinationGroup) {
        fragment.getPreselectedDestination()?.let { destination.destinationID = it.destinationID }
        destination.destinationGroupEnum = group.databaseEnum
        destination.timeMillisec = System.currentTimeMillis()
        fragment.getDestinationDatabase().save(destination)
        syncDestinationGroups(fragment.requireContext())
        fragment.findNavController().popBackStack()
    }
}
