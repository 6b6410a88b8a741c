package reports

import android.content.Context
import app.route2.TalririxRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import overlay.PinOverlay
import report.data.ReportDataManager

/**
 * Shows the reports that lie along a route as warning pins on a map overlay; a new route replaces
 * the pins of the one before.
 */
class ReportsOnRouteManager(val context: Context) {

    /** Called after the pins change (a screen resets its menu or buttons with it). */
    var toggleOptionsMenuVisibility: (() -> Unit)? = null

    private val markerIds = ArrayList<Int>()
    private var showJob: Job? = null
    private val reportDataManager by lazy { ReportDataManager(context) }

    fun showReports(overlay: PinOverlay, route: TalririxRoute) {
        showJob?.cancel()
        showJob = CoroutineScope(Dispatchers.Default).launch {
            val reports = reportDataManager.getReportsInGeoHashes(route.geoHashes)
            withContext(Dispatchers.Main) {
                overlay.removeMarkers(markerIds)
                markerIds.clear()
                for (report in reports) {
                    val location = report.location ?: continue
                    markerIds.add(overlay.addMarker("alert_warning", location.latitude, location.longitude, false))
                }
                toggleOptionsMenuVisibility?.invoke()
            }
        }
    }
}
