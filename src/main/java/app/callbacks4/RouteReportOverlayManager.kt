/*
 * Keeps map markers for reports along routes in step with the selected route, and shows popouts
 * for tapped pins. attachOverlay stores the overlay and hooks each route's scope job.
 * RouteReportsLoader fetches reports with fetchReports, stores them in reportsByRoute and calls
 * loadReports. loadReports clears the markers listed in markerIds, then starts one marker
 * coroutine per stored report. setCurrentRoute reloads only when the route changes.
 */
package app.callbacks4

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.PinIconRenderer
import app.dispatch3.MapOverlayManager
import report.data.ReportDataManager
import app.route2.TalririxRoute
import app.ui2.ActionHandler
import app.util.ReportAlerts
import text.Analytics
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.TrafficJam

class RouteReportOverlayManager(context: Context) {
    /**
     * Application context, used to inflate the popout, load resources and log analytics.
     */
    @JvmField
    val appContext = context.applicationContext
    val reportRepository = ReportDataManager.getInstance(context)
    /**
     * Ids of markers now on the overlay. loadReports removes these ids from the overlay, then
     * empties this list.
     */
    @JvmField
    val markerIds = ArrayList<Int>()
    /**
     * Reports for each route. A route with no entry gets no markers until its reports are stored.
     */
    val reportsByRoute: MutableMap<TalririxRoute, List<BaseReport>> =
        Collections.synchronizedMap(HashMap())
    /**
     * Null until attachOverlay. While it is null, showReportCallout skips the popout but still
     * logs its event.
     */
    @JvmField
    var overlay: MapOverlayManager? = null
    /**
     * Cancelled and emptied each time attachOverlay runs.
     */
    val pendingJobs = ArrayList<Job>()
    /**
     * The renamed JVM setter avoids a clash with the setCurrentRoute(TalririxRoute) method.
     */
    @set:JvmName("setCurrentRouteValue")
    var currentRoute: TalririxRoute? = null

    companion object {
        @JvmStatic
        suspend fun fetchReports(manager: RouteReportOverlayManager, route: TalririxRoute): List<BaseReport> {
            val hashes = route.geoHashes
            val reports = manager.reportRepository.getReportsInGeoHashes(hashes)
            val enabled = ReportAlerts.filterEnabledReports(reports, manager.appContext)
            val result = ArrayList<BaseReport>()
            for (report in enabled) {
                if (ReportAlerts.isOnRoute(report, route)) result.add(report)
            }
            return result
        }

        @JvmStatic
        fun showReportCallout(manager: RouteReportOverlayManager, pinId: Int, report: BaseReport) {
            // Only a TrafficJam gets a title, e.g. minutesDelay 12 gives "+12 min". Other types
            // return here with no popout and no analytics event.
            val title: String = when (report) {
                is TrafficJam -> {
                    val suffix = " min"
                    "+" + report.minutesDelay + suffix
                }
                else -> return
            }
            val overlayMgr = manager.overlay
            val ctx = manager.appContext

            if (overlayMgr != null) {
                val now = SystemClock.elapsedRealtime()
                // A popout older than 100 ms is cleared first. If it was shown at 5000 ms and now
                // is 5050 ms, it stays until replaced below.
                if (now - overlayMgr.popoutShownAt > 100L) {
                    overlayMgr.pinPopout = null
                    overlayMgr.invalidate()
                }
                // Inflated with no parent, since the view is only drawn to a bitmap.
                val mutableView = LayoutInflater.from(ctx).inflate(R.layout.view_pin_popout, null)
                val titleText = mutableView.findViewById<TextView>(R.id.title)
                val descText = mutableView.findViewById<TextView>(R.id.description)
                titleText.text = title
                descText.text = ""
                // GONE, so the empty description takes no space in the bitmap.
                descText.visibility = View.GONE
                val bitmap = PinIconRenderer.renderPinViewToBitmap(ctx, mutableView)
                val resources = ctx.resources
                val drawable = BitmapDrawable(resources, bitmap)
                // The popout icon's id is built from pinIdFormat and the pin id, and the popout
                // pin refers to it by that id.
                val id = String.format(overlayMgr.pinIdFormat, pinId.toString())
                overlayMgr.addIcon(id, drawable)
                val pin = overlayMgr.findPin(pinId)
                // If no pin matches, the icon is still added but no popout is shown and
                // popoutShownAt is kept.
                if (pin != null) {
                    overlayMgr.pinPopout = MapOverlayManager.Pin(0, id, pin.latitude, pin.longitude, null)
                    overlayMgr.invalidate()
                    overlayMgr.popoutShownAt = SystemClock.elapsedRealtime()
                }
            }

            val analytics = HashMap<String, String>()
            // A null report id does not stop the event from being logged.
            val reportId = report.id ?: ""
            analytics["id"] = reportId
            val typeName: String
            if (report is Incident) {
                typeName = report.incidentType.name
            } else {
                val rt = report.reportType
                typeName = if (rt != null) rt.name else "unknown"
            }
            // The type name is put in lower case with underscores as spaces, e.g. "TYPE_NAME"
            // becomes "type name".
            val lower = typeName.lowercase()
            analytics["type"] = lower.replace("_", " ")
            analytics["screen"] = "route_overview"
            Analytics.logEvent(ctx, "report_callout_map", analytics)
        }
    }

    /** Clear the shown report markers, then add markers for the reports loaded for the given route. */
    fun loadReports(route: TalririxRoute?) {
        // Clear markers from the previous route, if any.
        CoroutineScope(Dispatchers.Main).launch {
            // Removes markers by id, then drops matching items from the markers list and redraws.
            overlay?.removeMarkers(markerIds)
            overlay?.let { current ->
                current.markers.removeAll(ActionHandler(markerIds, 3) as (MapOverlayManager.OverlayItem) -> Boolean)
                current.invalidate()
            }
            markerIds.clear()
        }
        // With a null route, only the clearing above happens.
        if (route == null) return
        // If no reports are stored for the route yet, no markers are added. RouteReportsLoader
        // calls this again once they are stored.
        val loaded = reportsByRoute[route] ?: return
        for (report in loaded) {
            // Each report's marker is added in its own main-dispatcher coroutine.
            CoroutineScope(Dispatchers.Main).launch(block = AddReportMarkerCoroutine(this, report, route, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun attachOverlay(simpleOverlay: MapOverlayManager, routes: ArrayList<TalririxRoute>) {
        this.overlay = simpleOverlay
        // Cancels work from an earlier attach before hooking the new routes.
        for (pending in pendingJobs) pending.cancel(null)
        pendingJobs.clear()

        for (route in routes) {
            // The reports load once the route's geohashes are built (its scope job).
            route.scope.invokeOnCompletion(MultiLambda(0, this, route) as (Throwable?) -> Unit)
        }
    }

    fun setCurrentRoute(route: TalririxRoute) {
        // Compared with !=, so choosing the same route again neither clears nor reloads markers.
        if (currentRoute != route) {
            currentRoute = route
            loadReports(route)
        }
    }
}
