package app.main.ui

import app.ui2.createDestination
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmx.activities.main.MainViewModel
import routeservice.RouteServiceImpl

/**
 * Coroutine class that requests an alternative route calculation.
 * The destination is taken from the current route and falls back to the view model's selected destination.
 */
class AlternativeRouteDestinationCoroutine(
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke() {
        val currentRoute = RouteServiceImpl.getInstance(this.viewModel.app).getCurrentRoute()
        var destination: Destination? = null
        // A destination built from the current route wins over the selected one.
        if (currentRoute != null) {
            destination = createDestination(currentRoute, this.viewModel.app)
        }
        // The selected destination is used when there is no route or createDestination gives null.
        if (destination == null) {
            destination = this.viewModel.selectedDestination
        }
        // With neither destination, no route is requested.
        if (destination != null) {
            this.viewModel.requestRoute(
                destination,
                RouteRequestSource.ALTERNATIVE_ROUTE_CALCULATION,
                true,
            )
        }
    }
}
