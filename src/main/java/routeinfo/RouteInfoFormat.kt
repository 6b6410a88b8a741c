package routeinfo

import android.content.Context
import app.core.DurationFormatter
import app.core.DurationStyle
import app.route2.TalririxRoute

/**
 * The route's remaining travel time as the route suggestion shows it, in whole minutes rounded up
 * (125 s gives 3 min), formatted as the route callouts do.
 */
fun formatRoute(context: Context, route: TalririxRoute): String {
    val seconds = route.remainingSeconds
    val minutes = seconds / 60L + if (seconds % 60L > 0L) 1L else 0L
    return DurationFormatter.formatDuration(minutes.toInt(), context, DurationStyle.DEFAULT)
}
