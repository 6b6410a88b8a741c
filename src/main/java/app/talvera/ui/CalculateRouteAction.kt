/*
 * Resolves start and end coordinates from the view model and asks the route service for routes
 * between them. On success, the first route and the chosen start and end times become a
 * ManualTripRequest through ManualTripRequestBuilder. That request is inserted through
 * routeCalculator, and the trip is sent on routeChannel as a TripState. Missing route data or a
 * failed calculation is reported on the same channel as RouteCalculationFailedState.
 */
package app.talvera.ui

import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.RouteRequestSource
import routeservice.RouteServiceImpl
import app.location.cache.LocationCache

internal class CalculateRouteAction(private val viewModel: AddManualTripViewModel)  {

    suspend fun run() {

        val startPoint = viewModel.startDestination.value
        // Without a chosen start destination, the start falls back to the cached location;
        // getLatLng is called separately for latitude and longitude.
        val startLat = startPoint?.destinationLatitude
            ?: LocationCache.getLatLng()?.latitude
        val startLng = startPoint?.destinationLongitude
            ?: LocationCache.getLatLng()?.longitude

        val endPoint = viewModel.endDestination.value
        val endLat = endPoint?.destinationLatitude
        val endLng = endPoint?.destinationLongitude

        // Any missing coordinate ends the action silently: nothing is sent on routeChannel, so the
        // UI receives no state at all.
        if (startLat == null || startLng == null || endLat == null || endLng == null) return
        RouteCalculationStep(viewModel).invoke(startLat, startLng, endLat, endLng)
    }

    private class RouteCalculationStep(private val viewModel: AddManualTripViewModel) :
        suspend (Double, Double, Double, Double) -> Unit {

        override suspend fun invoke(
            lat1: Double,
            lng1: Double,
            lat2: Double,
            lng2: Double
        ) {
            // A bearing is passed only when the start destination's location reports one;
            // otherwise the request carries null.
            val bearing = viewModel.startDestination.value?.location
                ?.takeIf { it.hasBearing() }
                ?.bearing
            val request = CalculateRouteRequest(
                latitudeFrom = lat1,
                longitudeFrom = lng1,
                latitudeTo = lat2,
                longitudeTo = lng2,
                routeRequestSource = RouteRequestSource.TRIP_LOGGING_MANUAL,
                bearing = bearing
            )
            RouteServiceImpl.getInstance(viewModel.application).calculateRoutes(request)
                .onSuccess {
                    // Only the first returned route is used; an empty list, a missing route
                    // location or an unset start or end time yields null.
                    val request = it.firstOrNull()?.let { route ->
                        val startLoc = route.route.startLocation
                        val endLoc = route.route.endLocation
                        val startTime = viewModel.startTimeLive.value
                        val endTime = viewModel.endTimeLive.value
                        if (startLoc != null && endLoc != null && startTime != null && endTime != null) {
                            ManualTripRequestBuilder(viewModel, route)(
                                startLoc,
                                endLoc,
                                startTime,
                                endTime
                            )
                        } else {
                            null
                        }
                    }

                    if (request != null) {
                        // Both the inserted trip and the request it came from are sent in the
                        // TripState.
                        val trip = viewModel.routeCalculator.insertTripManually(request)
                        viewModel.routeChannel.send(
                            AddManualTripViewModel.UiState.TripState(
                                trip,
                                request
                            )
                        )
                    } else {
                        // A null cause here means the route data or times were missing, unlike
                        // onFailure below, which passes the thrown error.
                        viewModel.routeChannel.send(
                            AddManualTripViewModel.UiState.RouteCalculationFailedState(
                                null
                            )
                        )
                    }
                }
                .onFailure {
                    viewModel.routeChannel.send(
                        AddManualTripViewModel.UiState.RouteCalculationFailedState(
                            it
                        )
                    )
                }
        }
    }
}
