package app.common.actions.avoidance

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import logging2.AppLogger
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * Run when the countdown of the avoidance prompt ran out and its route was taken: logs the stretch
 * of the old route that is now avoided, with the report it goes around.
 */
class WaitedAvoidanceAction(private val context: Context) : (List<LatLng>, BaseReport) -> Unit {
    override fun invoke(avoidedPoints: List<LatLng>, report: BaseReport) =
        logAvoidance(context, "waited", avoidedPoints, report)
}

/**
 * Run when the driver started the route of the avoidance prompt: logs the stretch of the old route
 * that is now avoided, with the report it goes around.
 */
class StartedAvoidanceAction(private val context: Context) : (List<LatLng>, BaseReport) -> Unit {
    override fun invoke(avoidedPoints: List<LatLng>, report: BaseReport) =
        logAvoidance(context, "started", avoidedPoints, report)
}

private fun logAvoidance(context: Context, action: String, avoidedPoints: List<LatLng>, report: BaseReport) {
    val from = avoidedPoints.firstOrNull()
    val to = avoidedPoints.lastOrNull()
    AppLogger.i(
        context,
        "[Avoidance] Route $action around report ${report.id}: ${avoidedPoints.size} points avoided" +
            (if (from != null && to != null) " from ${from.latitude},${from.longitude} to ${to.latitude},${to.longitude}" else ""),
        null,
    )
}
