/*
 * Builds a MapLibre directions request from a CalculateRouteRequest and suspends until the route
 * fetcher answers. The suspended continuation is handed to RouteResponseListener, which resumes it
 * with the converted routes or with a failure. RouteRequestInterceptor2 adds headers and query
 * parameters to the outgoing HTTP call. The listener is registered before findRouteWith starts the
 * request.
 */
package app.navigation

import app.locale.AppLocaleHelper
import app.navigation5.RouteRequestManager as MapLibreNavigationManager
import app.route2.TalririxRoute as CalculatedRoute
import app.services.ServiceLocator
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import org.maplibre.geojson.Point
import org.maplibre.navigation.android.navigation.ui.v5.route.MapLibreRouteFetcher
import org.maplibre.navigation.android.navigation.ui.v5.route.NavigationRoute
import kotlin.coroutines.suspendCoroutine

object MapLibreRouteCalculator {
    @JvmStatic @JvmName("fetchRoutes")
    suspend fun fetchRoutes(
        manager: NavigationManager2,
        request: CalculateRouteRequest,
        userAgent: String?
    ): Result<List<CalculatedRoute>> {
        // The caller stays suspended until RouteResponseListener calls resume on this
        // continuation; nothing in this block resumes it directly.
        return suspendCoroutine { continuation ->
            val routeFetcher = MapLibreRouteFetcher(manager.context)
            routeFetcher.addRouteListener(RouteResponseListener(continuation, manager, request))

            val ctx = manager.context
            val builder = NavigationRoute.builder(ctx)
                .accessToken(ServiceLocator.getConfigurationManager().getAppVersion(ctx))
                .apply {
                    request.profile?.let { profile(it) }

                    // With a bearing, the origin carries that heading and 90 as the allowed
                    // deviation; without one, only the point is sent.
                    request.bearing?.let {
                        val originPoint = Point.fromLngLat(
                            request.longitudeFrom,
                            request.latitudeFrom,
                        )

                        val userLocationApprox = 90.0
                        origin(originPoint, it.toDouble(), userLocationApprox)
                    } ?: origin(
                        Point.fromLngLat(
                            request.longitudeFrom,
                            request.latitudeFrom
                        )
                    )

                    // Waypoints are added in list order, each with its own bearing and tolerance;
                    // a null list adds none.
                    request.wayPoints?.forEachIndexed { _, wp ->
                        addWaypoint(
                            Point.fromLngLat(wp.longitude, wp.latitude),
                            wp.bearing,
                            wp.tolerance
                        )
                    }
                    destination(
                        Point.fromLngLat(
                            request.longitudeTo,
                            request.latitudeTo
                        )
                    )
                    voiceUnits("metric")
                    val localeManager = ServiceLocator.getConfigurationManager().getNetworkClient()
                    language(localeManager.resolveLocale(ctx).locale)
                    alternatives(request.alternativeRoute)
                    interceptor(RouteRequestInterceptor2(userAgent, request))
                    // The manager must also be a RouteRequestManager, or this cast throws
                    // ClassCastException; an empty base URL leaves the builder's default in place.
                    val mapLibreManager = manager as MapLibreNavigationManager
                    if (mapLibreManager.getBaseUrl().isNotEmpty()) {
                        baseUrl(mapLibreManager.getBaseUrl())
                    }
                }

            routeFetcher.findRouteWith(builder)
        }
    }
}
