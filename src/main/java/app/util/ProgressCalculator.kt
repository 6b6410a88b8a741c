package app.util

import android.location.Location
import app.core.ProgressDistanceCoroutine
import app.route2.TalririxRoute
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.data.routes.BaseRoute

/**
 * How far the user is along a report that spans a stretch of road (a traffic jam, an average
 * speed check), in meters: along the whole report, and along the part of it that lies on the
 * route driven ([hasRouteResult]). The minutes are the jam's delay for the distance still ahead.
 */
class ReportProgress(
    val hasResult: Boolean,
    val remainingProgress: Float,
    val maxProgress: Float,
    val remainingProgressMinutes: Float,
    val hasRouteResult: Boolean,
    val remainingProgressForRoute: Float,
    val maxProgressForRoute: Float,
    val remainingProgressMinutesForRoute: Float,
) {
    /** The meters of the report already driven. */
    val currentProgress: Float get() = maxProgress - remainingProgress
}

/** The progress calculations along report paths and routes (the progress shown for a report). */
object ProgressCalculator {
    /** A path point lies on another path when it is at most this many meters from it. */
    private const val ON_PATH_METERS = 30.0

    private val NO_RESULT = ReportProgress(false, 0f, 0f, 0f, false, 0f, 0f, 0f)

    /**
     * The share (0..1) of the points of [path] that lie on [otherPath]: how much of a report's path
     * the remaining route covers, or how alike two routes are. 0 when either path is missing.
     */
    @JvmStatic
    fun calculate(path: List<LatLng>, otherPath: List<LatLng>?): Float {
        if (path.isEmpty() || otherPath == null || otherPath.size < 2) return 0f
        val onPath = path.count { distanceToPath(otherPath, it) <= ON_PATH_METERS }
        return onPath.toFloat() / path.size
    }

    @JvmStatic
    fun progressFraction(path: List<LatLng>, otherPath: List<LatLng>?): Float = calculate(path, otherPath)

    /**
     * The user's progress along [report] from [location]; no result while the user is not heading
     * along the report's path. [route] (the route being driven, when there is one) adds the
     * progress along the part of the report on that route.
     */
    @JvmStatic
    fun calculate(report: BaseTrajectReport, location: Location, route: Any?): ReportProgress {
        val path = report.gpsPath ?: return NO_RESULT
        if (path.size < 2) return NO_RESULT
        val (remaining, total) = ProgressDistanceCoroutine(path, location)() ?: return NO_RESULT
        val delay = (report as? TrafficJam)?.minutesDelay ?: 0
        val remainingMinutes = if (total > 0f) delay * remaining / total else 0f
        val routePath = when (route) {
            is TalririxRoute -> route.remainingGpsPath
            is BaseRoute -> route.gpsPath
            else -> null
        }
        val onRoute = calculate(path, routePath)
        if (onRoute <= 0f) return ReportProgress(true, remaining, total, remainingMinutes, false, 0f, 0f, 0f)
        val maxForRoute = total * onRoute
        val remainingForRoute = minOf(remaining, maxForRoute)
        val minutesForRoute = if (maxForRoute > 0f) delay * onRoute * remainingForRoute / maxForRoute else 0f
        return ReportProgress(true, remaining, total, remainingMinutes, true, remainingForRoute, maxForRoute, minutesForRoute)
    }

    @JvmStatic
    fun calculateProgress(report: BaseTrajectReport, location: Location?, route: Any?): ReportProgress =
        if (location == null) NO_RESULT else calculate(report, location, route)
}
