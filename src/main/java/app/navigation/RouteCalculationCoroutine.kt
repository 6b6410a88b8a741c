/*
 * Builds and sends a directions request from a CalculateRouteRequest, turns the answer into
 * TalririxRoute objects and hands them to a RouteCallback according to the reroute type. Origin,
 * optional bearing, waypoints, destination, language, alternatives, interceptor and base URL are
 * set on the builder before the request is sent. In onResponse each returned route is filled with
 * request data, its decoded path and a rebuilt native route, and routes with an empty path are
 * dropped. An off-route reroute picks the route closest to the active one and also alters route
 * guidance. A faster-route request passes the first route on, and any other type reports success
 * with every valid route.
 */
package app.navigation

import android.content.Context
import app.util2.HashUtils.ifBothNotNull
import app.core.DateFormats
import app.geometry.toLatLngList
import app.location.cache.LocationCache
import app.route2.TalririxRoute
import app.navigation5.RouteRequestManager
import alerts2.ServiceLocator as NavigationConfig
import app.services.ServiceLocator
import app.util.ProgressCalculator
import app.util.toLineString
import app.util.toWkt
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.data.routes.MapLibreNavigationRoute
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.fmcore.models.enums.RerouteType
import nl.talririx.route_guidance.models.data.Part
import nl.talririx.route_guidance.models.data.Route
import nl.talririx.route_guidance.models.enums.Modes
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.android.navigation.ui.v5.route.NavigationRoute
import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse
import org.maplibre.navigation.android.navigation.v5.models.RouteOptions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import route.RouteCallback
import java.util.UUID

internal class RouteCalculationCoroutine(
    private val manager: NavigationManager2,
    private val request: CalculateRouteRequest,
    private val rerouteType: RerouteType,
    private val listener: RouteCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val builder = NavigationRoute.builder(manager.context)
        val context: Context = manager.context
        builder.accessToken(ServiceLocator.getConfigurationManager().getAppVersion(context))
        val profile = request.profile
        // A null profile leaves the builder's profile untouched.
        if (profile != null) {
            builder.profile(profile)
        }

        val bearing = request.bearing
        // With a bearing, the origin is constrained to that heading with 90 as the allowed
        // deviation in degrees; without one, the origin carries no heading constraint.
        if (bearing != null) {
            val directionResult: Double =
                bearing.toDouble()
            builder.origin(
                Point.fromLngLat(
                    request.longitudeFrom,
                    request.latitudeFrom
                ), directionResult, 90.0
            )
        } else {
            builder.origin(
                Point.fromLngLat(
                    request.longitudeFrom,
                    request.latitudeFrom
                )
            )
        }

        val wayPoints = request.wayPoints
        if (wayPoints != null) {
            // Every waypoint, pass-through ones included, is sent with its own bearing and
            // tolerance. Pass-through points are removed only later, when the waypoint list is
            // stored on each route.
            for (point in wayPoints) {
                builder.addWaypoint(
                    Point.fromLngLat(
                        point.longitude,
                        point.latitude
                    ), point.bearing, point.tolerance
                )
            }
        }

        builder.destination(
            Point.fromLngLat(
                request.longitudeTo,
                request.latitudeTo
            )
        )
        builder.voiceUnits("metric")
        builder.language(
            ServiceLocator.getConfigurationManager()
                .getNetworkClient().resolveLocale(context).locale
        )
        builder.alternatives(request.alternativeRoute)
        builder.interceptor(
            RouteRequestInterceptor(
                manager, request
            )
        )

        // The cast requires the manager to also be a RouteRequestManager, or it throws
        // ClassCastException. An empty base URL keeps the builder's own.
        if ((manager as RouteRequestManager).getBaseUrl().length > 0) {
            builder.baseUrl(manager.getBaseUrl())
        }
        // getRoute takes a callback, so invoke does not wait for the result; the listener is
        // notified later from onResponse or onFailure.
        builder.build()
            .getRoute(object : Callback<DirectionsResponse> {
                override fun onResponse(
                    call: Call<DirectionsResponse>, response: Response<DirectionsResponse>
                ) {
                    // Only a 2xx HTTP status counts here. A successful status with a null body
                    // yields an empty list and so ends in ERROR_NO_ROUTES_FOUND below.
                    if (response.raw().isSuccessful) {
                        val body = response.body()
                        val routes: List<TalririxRoute> = if (body != null) {
                            val uuid = body.uuid()
                            body.routes().map { directionsRoute ->
                                val route = MapLibreNavigationRoute(directionsRoute)
                                // Fall back to the response uuid when the route has no id of its own
                                route.id = route.id.ifBlank { null } ?: uuid ?: ""
                                // A missing route index becomes 0, so several routes without an
                                // index would all share index 0.
                                route.index = directionsRoute.routeIndex()?.toInt() ?: 0
                                route.startAddress = request.locationFromName
                                // A null destination name becomes an empty string, while the start
                                // name is copied as it is.
                                route.endAddress = request.locationToName ?: ""
                                route.startLocation =
                                    LatLng(request.latitudeFrom, request.longitudeFrom)
                                route.endLocation =
                                    LatLng(request.latitudeTo, request.longitudeTo)
                                // Pass-through waypoints are dropped so only stopping waypoints
                                // stay on the route; if the request had no waypoints this stays
                                // null.
                                route.wayPoints =
                                    request.wayPoints?.filter { wp -> !wp.passThrough }
                                        ?.toMutableList()
                                // Geometry is decoded at precision 6, matching the polyline6
                                // format named in the route options below. A route without
                                // geometry keeps whatever gpsPath it already had and is removed
                                // later if that path is empty.
                                directionsRoute.geometry()?.let {
                                    route.gpsPath =
                                        PolylineUtils.decode(it, 6)
                                            .toLatLngList().toMutableList()
                                }

                                val talririxRoute =
                                    TalririxRoute(context, route)
                                talririxRoute.destinationId = request.destinationItemId
                                talririxRoute.routeName = request.routeName

                                // The native route is the returned route rebuilt with fixed
                                // options: instructions, steps, roundabout exits, a fresh random
                                // request uuid, and coordinates made only of the path's first and
                                // last points. If toBuilder returns null, nativeRoute becomes
                                // null.
                                route.nativeRoute =
                                    directionsRoute.toBuilder()?.routeOptions(
                                        RouteOptions.builder()
                                            .bannerInstructions(true)
                                            .voiceInstructions(true)
                                            .geometries("polyline6")
                                            .alternatives(true)
                                            .voiceUnits("metric")
                                            .requestUuid(UUID.randomUUID().toString())
                                            .steps(true)
                                            .accessToken("")
                                            .coordinates(ArrayList<Point>().apply {
                                                // An empty path adds no coordinates, while a
                                                // one-point path adds that same point twice.
                                                route.gpsPath.firstOrNull()
                                                    ?.let { latLng ->
                                                        add(
                                                            Point.fromLngLat(
                                                                latLng.longitude,
                                                                latLng.latitude
                                                            )
                                                        )
                                                    }
                                                route.gpsPath.lastOrNull()
                                                    ?.let { latLng ->
                                                        add(
                                                            Point.fromLngLat(
                                                                latLng.longitude,
                                                                latLng.latitude
                                                            )
                                                        )
                                                    }
                                            })
                                            .profile("driving")
                                            .baseUrl("")
                                            .language(ServiceLocator.getUserSession().languageCode)
                                            .user("mapbox")
                                            .roundaboutExits(true)
                                            .build()
                                    )?.build()

                                talririxRoute
                            }
                        } else {
                            emptyList()
                        }
                        // Only routes with a non-empty path are kept; for example, three returned
                        // routes of which one decodes to an empty path leave two.
                        val correctRoutes =
                            ArrayList<TalririxRoute>().apply {
                                routes.filter { r -> r.route.gpsPath.isNotEmpty() }
                                    .toCollection(this)
                            }
                        // No valid routes always ends in ERROR_NO_ROUTES_FOUND, whatever the
                        // reroute type.
                        if (correctRoutes.isEmpty()) {
                            listener.onRouteCalculated(
                                CalculateRouteResponse.ERROR_NO_ROUTES_FOUND,
                                null
                            )
                        } else if (rerouteType == RerouteType.OFF_ROUTE) {
                            //Pick the calculated route whose path best matches the active route
                            val activeRoute = NavigationConfig
                                .getAlertSettings(manager.context).getCurrentRoute()
                            // Each candidate is scored with ProgressCalculator against the active
                            // route's path and the highest score is kept; without an active route
                            // the first candidate is used.
                            val bestCohesionRoute =
                                if (activeRoute != null)
                                    correctRoutes.maxByOrNull {
                                        ProgressCalculator.calculate(
                                            it.route.gpsPath,
                                            activeRoute.route.gpsPath
                                        )
                                    } ?: correctRoutes.firstOrNull()
                                else correctRoutes.firstOrNull()

                            // Off-route results go to onRouteError rather than onRouteCalculated.
                            listener.onRouteError(bestCohesionRoute)

                            if (bestCohesionRoute != null) {
                                val id = bestCohesionRoute.route.id
                                val index = bestCohesionRoute.route.index
                                val mode = Modes.CAR
                                // Route guidance gets a single car Part whose geometry is the path
                                // as WKT, with the route's distance in meters and the current UTC
                                // time as departure.
                                val ls = bestCohesionRoute.route.gpsPath.toLineString().toWkt()
                                val distance =
                                    bestCohesionRoute.route.distanceInMeters.toFloat()
                                val startTime = DateFormats.utcTimestamp()
                                val part = Part(
                                    ls,
                                    mode,
                                    distance = distance,
                                    departureTime = startTime
                                )
                                val route =
                                    Route(
                                        id,
                                        index,
                                        arrayListOf(part)
                                    )

                                // This runs after the listener has been told, and guidance gets
                                // the same id and index as the route given to onRouteError.
                                manager.routeGuidance.alterRoute(route)
                            }
                        } else if (rerouteType == RerouteType.FASTER_ROUTE) {
                            // A faster-route check takes the first valid route in response order,
                            // with no path comparison.
                            listener.onRouteError(correctRoutes.firstOrNull())
                        } else {
                            // ListenerCallback runs only when both a cached location and request
                            // waypoints exist; success is reported either way.
                            ifBothNotNull(LocationCache.getLatLng(), request.wayPoints) {
                                userLocation,
                                wayPoints
                                ->
                                ListenerCallback(manager, 0).invoke(
                                    userLocation, wayPoints
                                )
                            }
                            listener.onRouteCalculated(
                                CalculateRouteResponse.SUCCESS, correctRoutes
                            )
                        }
                    } else {
                        // Reading the error body may throw, and any exception yields a null
                        // message, which is still passed to speak.
                        val error: String? = try {
                            response.errorBody()?.string()
                        } catch (e: Exception) {
                            null
                        }
                        manager.speak(error)
                        listener.onRouteCalculated(
                            CalculateRouteResponse.ERROR_NO_ROUTES_FOUND,
                            null
                        )
                    }
                }

                override fun onFailure(
                    call: Call<DirectionsResponse>, t: Throwable
                ) {
                    // When the call itself fails, no routes found is reported first and the
                    // exception is logged afterwards.
                    listener.onRouteCalculated(
                        CalculateRouteResponse.ERROR_NO_ROUTES_FOUND,
                        null
                    )
                    AppLogger.reportException("Exception while calculating route: $t", t)
                }
            })
    }
}
