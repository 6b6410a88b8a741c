package routeinfo

import android.content.Context
import app.core.DurationFormatter
import app.core.DurationStyle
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

    /** The route's travel time as DurationFormatter writes it; [style] 1 is the short form. */
    @JvmStatic
    fun durationLabel(route: TalririxRoute, context: Context, style: Int): String =
        DurationFormatter.formatDuration(TimeUnit.SECONDS.toMinutes(route.durationSeconds()).toInt(), context, if (style == 1) DurationStyle.SHORT else DurationStyle.DEFAULT)

    @JvmStatic
    fun logDebug(message: String) = AppLogger.d(TAG, message)

    @JvmStatic
    fun logWarning(message: String) = AppLogger.warn("[$TAG] $message")
}
