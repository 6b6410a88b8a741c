package app.hotspot

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine PoliceHotspotTask launches for each location (MultiEventHandler kind 4 launches it
 * the same way): the task's hotspot checks of that location. The continuation is not used.
 */
class PoliceHotspotLocationUpdate(
    private val task: PoliceHotspotTask,
    private val location: Location,
    continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = task.processLocation(location)
}
