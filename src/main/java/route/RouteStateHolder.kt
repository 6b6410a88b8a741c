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
}
