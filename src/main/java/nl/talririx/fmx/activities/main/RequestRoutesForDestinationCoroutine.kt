/*
 * Looks up the stored copy of a destination, picks a name to send with the route request, marks
 * the routes as calculating, then requests routes in the view model's scope without waiting. It
 * shares the view model's resolvedDestination, routesState, routes and routeOptions, and publishes
 * results only while the screen size is Closed.
 */
package nl.talririx.fmx.activities.main

import android.location.Location
import androidx.lifecycle.viewModelScope
import text.Analytics
import location.LocationUtil.getRoadName
import location.toLatLng
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.RouteRequestSource
import app.route.AppRouteService
import app.util.StringUtils as TextChecks

/**
 * Resolves the stored version and a display name of the [destination] and then loads the route
 * options from [userLocation] to [targetLocation].
 */
internal suspend fun MainViewModel.requestRoutesForDestination(
    destination: Destination,
    userLocation: Location,
    targetLocation: Location,
    routeRequestSource: RouteRequestSource,
) {

    // Falls back to the passed destination when no stored destination has the same locationName.
    val resolved = repository.destinationDao.getDestinationByName(destination.locationName) ?: destination

    // Checks the passed destination, not the stored one, in this order: name, then locationName,
    // then the road name at its location; if none applies, the name stays empty.
    val acceptableName = when {
        TextChecks.hasText(destination.name) -> destination.name ?: ""
        TextChecks.hasText(destination.locationName) -> destination.locationName
        destination.location != null -> getRoadName(
            context,
            destination.location!!.toLatLng(),
            R.string.end_location
        )
        else -> ""

    }

    resolvedDestination.postValue(resolved)
    routesState.postValue(
        MainViewModel.RoutesState(MainViewModel.RouteRequestStatus.CALCULATING_ROUTES, null)
    )

    // The caller returns here; the route result arrives later.
    viewModelScope.launch {
        val result = AppRouteService.getInstance(context).requestRoute(
            request = CalculateRouteRequest(
                latitudeFrom = userLocation.latitude,
                longitudeFrom = userLocation.longitude,
                latitudeTo = targetLocation.latitude,
                longitudeTo = targetLocation.longitude,
                routeRequestSource = routeRequestSource,
                locationFromName = "",
                locationToName = acceptableName,
                bearing = if (userLocation.hasBearing()) userLocation.bearing else null,
            ),
        )
        // A failed request is treated the same as a request that found no routes.
        routes = ArrayList(result.getOrDefault(emptyList()))

        val isEmpty = routes.isEmpty()

        // If the screen size is not Closed, neither branch runs, so routesState is not changed
        // after the request.
        if (!isEmpty && screenSize.value == MainViewModel.ScreenSize.Closed) {
            routeOptions.postValue(routes.toList())

            routesState.postValue(
                MainViewModel.RoutesState(MainViewModel.RouteRequestStatus.SUCCESS, routes)
            )

            Analytics.logEvent(context, "Route_RouteOptionsLoaded")

            // Store the destination the route options were loaded for
            resolvedDestination.value?.also { repository.update(it) }
        } else if (screenSize.value == MainViewModel.ScreenSize.Closed) {
            // For example, a failed request while the screen is Closed ends here.
            routesState.postValue(
                MainViewModel.RoutesState(MainViewModel.RouteRequestStatus.ERROR_NO_ROUTES, null)
            )
        }

    }

}
