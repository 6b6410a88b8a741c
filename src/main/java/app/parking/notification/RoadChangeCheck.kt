/*
 * Raises the gas notification at most once per local day, when the current road class has just
 * become the manager's roadType. It reads a stored shown-until time and checks RoadInfo and the
 * manager's state. When all checks pass, it writes roadType into gasNotificationState and saves
 * the end-of-day time that blocks repeats.
 */
package app.parking.notification

import app.datasource.SourceProvider
import app.location.cache.RoadInfo
import app.services.ServiceLocator
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched as a coroutine by the road-class handler (app.callbacks2.DispatchLambda kind 4) inside the manager's time window. */
class RoadChangeCheck(val manager: TopNotificationManager) : suspend (CoroutineScope) -> Unit {
    /**
     * Accepts a completion argument and ignores it; the result is the same as with the primary
     * constructor.
     */
    constructor(manager: TopNotificationManager, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(manager)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val context = manager.context
        val shownUntil = ServiceLocator.getEntryPoint(context, SourceProvider::class.java).getSource().gasEropDateShown.read().toLong()
        // Zero means no time was saved yet; otherwise the check passes only after the saved
        // end-of-day time has gone by.
        if (shownUntil == 0L || System.currentTimeMillis() > shownUntil) {
            val roadInfo = manager.roadInfo
            if ((roadInfo == null || !roadInfo.isRoadChanged) && RoadInfo.roadClass == manager.roadType && RoadInfo.previousRoadClass != RoadInfo.roadClass) {
                val notificationState = manager.gasNotificationState
                // A gas notification still waiting to be dismissed is not overwritten, and no new
                // shown-until time is saved.
                if (notificationState.value == null) {
                    notificationState.value = manager.roadType
                    val localCal = Calendar.getInstance()
                    // A showing at 14:10 blocks the
                    // next one until 23:59 the same day.
                    localCal.set(Calendar.HOUR_OF_DAY, 23)
                    // Seconds and milliseconds keep their current values, so a run at 14:10:37
                    // saves 23:59:37.
                    localCal.set(Calendar.MINUTE, 59)
                    val timeInMillis = localCal.timeInMillis
                    ServiceLocator.getEntryPoint(context, SourceProvider::class.java).getSource().gasEropDateShown.save(timeInMillis)
                }
            }
        }
    }
}
