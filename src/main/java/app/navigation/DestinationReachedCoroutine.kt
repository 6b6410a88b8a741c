/*
 * Runs once the destination is reached. It waits half a second and stops the navigation manager.
 * Then, only when trip statistics are enabled, it raises the user's total finished-navigation
 * count and the current trip's finished counter by one.
 */
package app.navigation

import app.core.AppPrefs
import app.trips.warnings.TripStatisticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class DestinationReachedCoroutine(private val manager: NavigationManager2): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(0.5.seconds)
        manager.stop()

        val context = manager.context

        if (TripStatisticsManager.isTripStatisticsEnabled()) {
            //Increment user navigation finished counter
            AppPrefs.userFinishedNavigation.putInt2(AppPrefs.userFinishedNavigation.getInt(context) + 1, context)

            //Increment and save current trip navigation finished counter
            TripStatisticsManager.apply {
                // Locking on the statistics manager keeps the read, increment and save of the trip
                // counter from interleaving with other code holding the same lock.
                synchronized(this) {
                    tripData.navigationFinished = tripData.navigationFinished + 1
                    saveTripData(context, false)
                }
            }
        }
    }
}
