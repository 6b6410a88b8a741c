package nl.talririx.controllers.fragments.route

import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.models.data.destinations.Destination
import kotlin.coroutines.Continuation

/**
 * Run on the main thread once a chosen destination has been saved: opens its route, as long as the
 * search screen is still attached.
 */
class SaveSearchDestinationTask(
    private val fragment: RouteSearchFragment,
    private val destination: Destination,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isAdded) {
            fragment.navigateToDestination(destination)
        }
    }
}
