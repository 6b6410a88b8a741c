/*
 * Decides whether a fresh directions response should replace the ETA of the active route. Each
 * returned route's polyline is decoded and scored by ProgressCalculator against the current
 * route's remaining GPS path, and the highest score wins. If that match scores at least 0.9 and
 * its duration differs by 30 seconds or more, a new TalririxRoute is built and activated on the
 * callback dispatcher. It keeps the old identity, addresses and waypoints but takes the new
 * geometry and timings. Otherwise the decision is only logged.
 */
package app.navigation

import app.geometry.toLatLngList
import app.route2.TalririxRoute
import app.util.ProgressCalculator
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.models.data.routes.MapLibreNavigationRoute
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute
import kotlin.math.abs

internal class EtaUpdateCoroutine(private val response: DirectionsResponse,
                                  private val currentRoute: TalririxRoute,
                                  private val manager2: NavigationManager2,
                                  private val callback2: CoroutineDispatcher): suspend (CoroutineScope) -> Unit {
     override suspend fun invoke(scope: CoroutineScope) {
        //It may be possible that we receive multiple routes that match. In that case we take the one with the highest percentage.
        var bestMatch: Triple<DirectionsRoute, MutableList<LatLng>, Float>? = null
        // Routes without geometry are skipped. A score must strictly exceed the current best, so
        // on a tie the earlier route stays, and a score of 0 never becomes a match.
        response.routes().forEach { route ->
            val list = route.geometry()?.let { geo ->
                PolylineUtils.decode(geo, 6).toLatLngList().toMutableList()
            }
            if (list != null) {
                val progress = ProgressCalculator.calculate(list, currentRoute.remainingGpsPath)
                //Check if it was higher as the previous best match
                if (progress > (bestMatch?.third ?: 0f)) {
                    bestMatch = Triple(route, list, progress)
                }
            }
        }

        bestMatch?.let { best ->
            val etaDifference = abs(best.first.duration() - currentRoute.route.durationInSeconds).toInt()
            // This percentage is used only in log text and is truncated, so a score of 0.934 logs
            // as 93.
            val percent = (best.third * 100).toInt()

            if (etaDifference >= 30 && best.third >= 0.9f) {
                //Update the eta for the current route
                val newTalririxRoute = TalririxRoute(
                    manager2.context,
                    MapLibreNavigationRoute(best.first).apply {
                        id = currentRoute.route.id
                        index = currentRoute.route.index
                        startAddress = currentRoute.route.startAddress
                        endAddress = currentRoute.route.endAddress
                        startLocation = currentRoute.route.startLocation
                        endLocation = currentRoute.route.endLocation
                        wayPoints = currentRoute.route.wayPoints
                        // Only the geometry and its timings come from the new route; id, index,
                        // addresses, locations and waypoints are those of the route it replaces.
                        gpsPath = best.second.toMutableList()
                    }
                )
                newTalririxRoute.scope.start()

                AppLogger.log("[MapLibreNavigationManager] ETA will be updated. New route was more than 90% the same (${percent}%) and its ETA differed more than 30s (${etaDifference}s)")
                AppLogger.log("[MapLibreNavigationManager] ETA updated route info: [duration seconds ${newTalririxRoute.route.durationInSeconds}] [typical duration seconds ${newTalririxRoute.route.typicalDurationInSeconds}]")

                // The route switch is run on callback2 rather than on the dispatcher this
                // coroutine is currently using.
                withContext(callback2) {
                    manager2.setRouteActive(newTalririxRoute, false)
                }
            } else {
                val info = "[MapLibreNavigationManager] ETA will not be updated. Either the route isn't at least 90% the same (${percent}%) or the ETA difference is smaller than 30s (${etaDifference}s)"
                AppLogger.logger()?.info(info)
                // A failure to reach Crashlytics is caught and logged, so it cannot abort this
                // coroutine.
                try {
                    FirebaseCrashlytics.getInstance().log(info)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        }
    }
}
