package cards

/** Whether a route is being followed; the route service sets it as routes start and end. */
object ItemCardContent {
    var ROUTE_ACTIVE: Boolean = false
}
