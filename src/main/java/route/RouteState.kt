package route

/** Whether the last route event carried a route (the dashboard smiley's text depends on it). */
object RouteState {
    @JvmField
    var hasRoute = false
}
