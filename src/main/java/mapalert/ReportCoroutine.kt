package mapalert

import android.location.Location
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead

/**
 * The map alert's update for a report ahead, run on the main thread after each location
 * (MapAlertView.updateReport): the distance to the report and the smallest one so far are kept,
 * and the alert counts as shown now (the view stays for 30 s after the last one).
 */
class ReportCoroutine(
    private val location: Location?,
    private val report: BaseReport,
    private val view: MapAlertViewAhead,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /** Runs to its end at once (it never suspends), as the coroutine launched with it. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (view.report != report) return Unit
        val reportLocation = report.location
        if (location != null && reportLocation != null) {
            view.distance = location.distanceTo(reportLocation)
            if (view.distance < view.minDistance) view.minDistance = view.distance
        }
        view.lastAlertTime = SystemClock.elapsedRealtime()
        view.alertShown = true
        return Unit
    }
}
