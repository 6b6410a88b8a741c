package route

import app.route2.TalririxRoute
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The route being driven and its state, as the route bus hands them on (DispatchLambda kind 6:
 * an event without a route clears [route]; every event sets [routeState]).
 */
class RouteStateHolder {
    val route = MutableStateFlow<TalririxRoute?>(null)
    val routeState = MutableStateFlow(0)

    /** Whether the last route event carried a route (app.talvera.ui.DispatchingCallback kind 5). */
    var hasRoute = false

    /** A change of [hasRoute]: without a route, [route] is cleared. */
    fun onRouteStateChanged() {
        if (!hasRoute) route.value = null
    }
}
