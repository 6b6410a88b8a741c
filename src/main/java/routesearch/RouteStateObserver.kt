package routesearch

import adapter.ListItem
import androidx.lifecycle.Observer
import nl.talririx.controllers.activities.route.RouteActivity
import nl.talririx.controllers.activities.route.RouteActivityViewModel.DefaultList
import nl.talririx.controllers.fragments.route.RouteSearchFragment
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.models.listitems.destination.DestinationCategoryListItem
import nl.talririx.models.listitems.destination.DestinationSearchItem

/**
 * Renders the route search's default list (shown while fewer than three characters are typed):
 * the contacts entry when it is enabled, then the recent destinations. The host activity keeps the
 * list as its stored items and shows it at once when the field holds no search.
 */
class RouteStateObserver(private val fragment: RouteSearchFragment) : Observer<DefaultList> {
    override fun onChanged(value: DefaultList) {
        val activity = fragment.activity as? RouteActivity ?: return
        val items = ArrayList<ListItem>()
        if (value.contactsListItemEnabled) {
            items.add(DestinationCategoryListItem(DestinationGroup.CONTACTS) {})
        }
        value.recentDestinations.mapTo(items) { DestinationSearchItem(it) }
        activity.items = items
        if (activity.currentQuery.length < 3) {
            activity.adapter.setItems(items)
        }
    }
}
