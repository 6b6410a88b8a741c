package routesearch

import databinding.FragmentRouteSearchBinding
import kotlinx.coroutines.CoroutineScope
import nl.talririx.controllers.fragments.route.RouteSearchFragment
import kotlin.coroutines.Continuation

/**
 * Run once a search has three or more characters: ties the bottom of the results sheet to the
 * anchor, so the map with the result pins stays in view above it.
 */
class SearchResultsLayoutTask(
    private val fragment: RouteSearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding as FragmentRouteSearchBinding? ?: return
        fragment.animateBottomSheet(binding.destinationSearchItemsBottomSheet.root, true, false)
    }
}
