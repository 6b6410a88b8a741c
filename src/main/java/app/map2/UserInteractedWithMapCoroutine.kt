/*
 * After a 20-second pause, calls followUser on the map controller and clears the selection, but
 * only when a road warning is shown and no item is selected.
 */
package app.map2

import app.location.cache.RoadWarningState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class UserInteractedWithMapCoroutine(private val fragment: MapFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the job is cancelled during this wait, both checks are skipped.
        delay(20.toDuration(DurationUnit.SECONDS))
        if (RoadWarningState.roadWarningShown) {
            if (fragment.mainViewModel.selectedItem.value == null) {
                fragment.mapController.followUser()
                fragment.mainViewModel.selectItem(null)
            }
        }
    }
}
