/*
 * Turns the route fetcher's callbacks into the single result awaited by MapLibreRouteCalculator.
 * Errors and null responses resume the continuation with a failure. A response is converted on
 * GlobalScope into CalculatedRoute objects, each filled from the original request, and the
 * continuation is then resumed with the list.
 */
package app.navigation

import app.geometry.toLatLngList
import app.route2.TalririxRoute as CalculatedRoute
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.data.routes.MapLibreNavigationRoute
import nl.talririx.fmcore.utils.exception.GenericException
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse
import org.maplibre.navigation.android.navigation.v5.route.RouteListener
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RouteResponseListener(
    private val continuation: Continuation<Result<List<CalculatedRoute>>>,
    private val context: NavigationManager2,
    private val request: CalculateRouteRequest,
) : RouteListener {
    override fun onErrorReceived(throwable: Throwable) {
        continuation.resume(Result.failure(throwable))
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onResponseReceived(response: DirectionsResponse?, routeProgress: RouteProgress?) {
        if (response == null) {
            continuation.resume(Result.failure(GenericException("MapLibre response couldn't be converted to navigation response.")))
        } else {
            GlobalScope.launch {
                val ctx = context.context

                val routes = response.routes().map {
                    val route = MapLibreNavigationRoute(it)
                    // A blank route id falls back to the response uuid, then to an empty string;
                    // for example, id " " with a null uuid ends as "".
                    route.id = route.id.takeUnless { id -> id.isBlank() } ?: response.uuid() ?: ""
                    // Routes without a routeIndex get index 0.
                    route.index = it.routeIndex()?.toInt() ?: 0
                    route.startAddress = request.locationFromName
                    route.endAddress = request.locationToName ?: ""
                    route.startLocation = LatLng(request.latitudeFrom, request.longitudeFrom)
                    route.endLocation = LatLng(request.latitudeTo, request.longitudeTo)
                    // Pass-through waypoints are dropped and only stops are kept; a null list
                    // stays null.
                    route.wayPoints =
                        request.wayPoints?.filter { !it.passThrough }?.toMutableList()
                    // Geometry is decoded with precision 6, the polyline6 encoding; a route
                    // without geometry leaves gpsPath unset.
                    it.geometry()
                        ?.let { path -> route.gpsPath = PolylineUtils.decode(path, 6).toLatLngList().toMutableList() }

                    CalculatedRoute(ctx, route).apply {
                        destinationId = request.destinationItemId
                        routeName = request.routeName
                        scope.start()
                    }
                }
                // The continuation is resumed only after every route in the response has been
                // converted.
                continuation.resume(Result.success(routes))
            }
        }
    }
}
