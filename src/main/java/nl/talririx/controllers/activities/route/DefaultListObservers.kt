package nl.talririx.controllers.activities.route

import androidx.lifecycle.MediatorLiveData
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * The two sources of the route search's default list state (RouteActivityViewModel.uiState): a
 * change of the contacts permission keeps the recent destinations, and new recent destinations
 * keep the contacts entry as it was (off until the permission is known).
 */
class PermissionObserver(private val state: MediatorLiveData<RouteActivityViewModel.DefaultList>) : (Any?) -> Unit {
    override fun invoke(granted: Any?) {
        state.value = RouteActivityViewModel.DefaultList(granted == true, state.value?.recentDestinations ?: emptyList())
    }
}

class RecentObserver(private val state: MediatorLiveData<RouteActivityViewModel.DefaultList>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(recent: Any?) {
        state.value = RouteActivityViewModel.DefaultList(
            state.value?.contactsListItemEnabled ?: false,
            (recent as List<Destination>?) ?: emptyList()
        )
    }
}
