package routeinfo

import android.content.Context
import app.route2.TalririxRoute
import logging2.AppLogger
import java.util.concurrent.TimeUnit

/** What the route select screen reads off a calculated route, and its log lines. */
object RouteUtils {

    private const val TAG = "RouteSelect"

    /** The name of the detour project the route follows; null for a route that is no detour. */
    @JvmStatic
    fun detourName(route: TalririxRoute): String? = route.routeName.takeIf { it.isNotEmpty() }

    /**
     * The ids of the closure incidents on the route that it was planned around; the route model
     * carries no incident ids, so there are none.
     */
    @JvmStatic
    fun closureIncidentIds(route: TalririxRoute): List<String> = emptyList()

    /** The route's travel time as a label, e.g. "25 min" or "1 h 5 min"; [style] 1 is the short form. */
    @JvmStatic
    fun durationLabel(route: TalririxRoute, context: Context, style: Int): String {
        val minutes = TimeUnit.SECONDS.toMinutes(route.durationSeconds())
        val hours = minutes / 60
        val rest = minutes % 60
        return when {
            hours == 0L -> "$rest min"
            style == 1 -> "$hours:" + rest.toString().padStart(2, '0')
            else -> "$hours h $rest min"
        }
    }

    @JvmStatic
    fun logDebug(message: String) = AppLogger.d(TAG, message)

    @JvmStatic
    fun logWarning(message: String) = AppLogger.warn("[$TAG] $message")
}
