package routesearch

import nl.talririx.controllers.activities.route.RouteActivityViewModel.ListState
import nl.talririx.controllers.fragments.route.RouteSearchFragment
import kotlin.coroutines.Continuation

/**
 * The route search's one-off list events (RouteActivityViewModel.events): Loading shows the search
 * loader, Empty hides it. Other events are ignored. Does nothing once the fragment is detached.
 */
class SearchEventHandler(
    private val fragment: RouteSearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        if (!fragment.isAdded) return
        when (event) {
            is ListState.Loading -> fragment.getSearchLoader().show(true)
            is ListState.Empty -> fragment.getSearchLoader().hide(true)
        }
    }
}
