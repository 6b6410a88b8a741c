package app.shared.core.data.routes.model

import app.route2.TalririxRoute
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A calculated route as the route planner widget shows it: the departure time (now, the widget
 * is tapped to leave) and the summary's delay, the travel time beyond the route's typical one.
 */
class Route(@JvmField val route: TalririxRoute) {
    @JvmField val summary = Summary(route)

    /** The departure time, "HH:mm". */
    fun getEtdText(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

    class Summary(private val route: TalririxRoute) {
        /** Seconds the route takes beyond its typical duration; never below zero. */
        fun getDelayInSeconds(): Long = maxOf(route.durationSeconds() - route.typicalDurationInSeconds, 0L)
    }
}
