/*
 * Memoises per-report progress toward a report's GPS path for the latest cached user location.
 * getProgress reads the location cache and wipes the whole map once that location changes. It then
 * returns a stored result, or computes one on the default dispatcher: plain reports go through
 * ProgressDistanceCoroutine, and traject reports go through ProgressCalculator with the current
 * route. Every map access is wrapped in a synchronized block on the map itself.
 */
package app.core

import app.util.ProgressCalculator
import android.content.Context
import android.location.Location
import app.location.cache.LocationCache
import app.services.ServiceLocator
import app.util.gpsPathOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.TrafficJam
import java.util.Collections
import java.util.HashMap
import kotlin.math.roundToInt

object ReportProgressCache {
    
    /**
     * Keyed by the report's own equality, and holds results for lastLocation only.
     */
    @JvmField
    val progressCache: MutableMap<BaseReport, ProgressResult> =
        Collections.synchronizedMap(HashMap<BaseReport, ProgressResult>())
    
    @JvmField
    var lastLocation: Location? = null
    
    suspend fun getProgress(report: BaseReport, context: Context): ProgressResult? {
        val progress: ProgressResult
        
        val gpsPath = report.gpsPathOf() ?: return null
        
        val userLocation = LocationCache.cachedLocation ?: return null
        
        // A new location invalidates every entry, since each distance depends on where the user
        // stands.
        if (userLocation != lastLocation) {
            synchronized(progressCache) {
                progressCache.clear()
            }
            lastLocation = userLocation
        }
        
        val cached = synchronized(progressCache) { progressCache[report] }
        if (cached != null) return cached
        
        if (report !is BaseTrajectReport) {
            val result = withContext(Dispatchers.Default) {
                ProgressDistanceCoroutine(gpsPath, userLocation).invoke()
            } ?: return null
            progress = ProgressResult(result.first, result.second)
        } else {
            val currentRoute = alerts2.ServiceLocator.getAlertSettings(context).getCurrentRoute()
            val result2 = withContext(Dispatchers.Default) {
                ProgressCalculator.calculate(report, userLocation, currentRoute)
            }
            if (!result2.hasResult) return null
            // Traffic jams also carry a minute estimate, rounded to the nearest int, so 4.5
            // becomes 5.
            if (report is TrafficJam) {
                // Route-specific figures take priority over the general ones whenever the
                // calculator produced them.
                if (result2.hasRouteResult) {
                    progress = ProgressResultWithMinutes(
                        result2.remainingProgressForRoute,
                        result2.maxProgressForRoute,
                        result2.remainingProgressMinutesForRoute.roundToInt()
                    )
                } else {
                    progress = ProgressResultWithMinutes(
                        result2.remainingProgress,
                        result2.maxProgress,
                        result2.remainingProgressMinutes.roundToInt()
                    )
                }
            } else {
                if (result2.hasRouteResult) {
                    progress = ProgressResult(result2.remainingProgressForRoute, result2.maxProgressForRoute)
                } else {
                    progress = ProgressResult(result2.remainingProgress, result2.maxProgress)
                }
            }
        }
        
        synchronized(progressCache) {
            progressCache[report] = progress
        }
        
        return progress
    }
}
