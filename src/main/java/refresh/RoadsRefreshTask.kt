package refresh

import kotlinx.coroutines.CoroutineScope
import nl.talririx.controllers.activities.favoriteroads.FavoriteRoadsActivity
import kotlin.coroutines.Continuation

/**
 * The favourite-roads screen's refresh, as its callers queue it on TaskRunner: rebuilds the list
 * for the current country and search text ([FavoriteRoadsActivity.refreshRoads]).
 */
class RoadsRefreshTask(
    private val activity: FavoriteRoadsActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.refreshRoads()
    }
}
