package routeplanner

import app.route2.TalririxRoute

/** Takes the route chosen from a route calculation's results (UiEventHandler kind 2 hands it the first one). */
fun interface RouteResultHandler {
    operator fun invoke(route: TalririxRoute)
}
