package app.main.core.reports.remote.api

import android.content.Context
import android.location.Location
import app.main.ui.fragments.speechreport.RoadLookupCallback
import app.main.ui.fragments.speechreport.SendReportCallback
import app.report.DisplaySurface
import app.report.ReportsManager
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.models.eventbuses.ReportedBus
import org.jetbrains.anko.doAsync
import shared.app.core.managers.location.RoadInfoLookup
import shared.app.core.managers.location.RoadInfoTask

/** The speech report's calls: the road at a location, and sending the report (as the report sheet sends one). */
object ReportService {

    /** Looks the road at [location] up in the background; [callback] gets it on the main thread. */
    @JvmStatic
    fun lookupRoad(context: Context?, location: Location?, callback: RoadLookupCallback) {
        val appContext = context?.applicationContext ?: return
        RoadInfoLookup.doAsync(task = RoadInfoTask(appContext, location, callback))
    }

    /**
     * Sends a report of [type] at [location] (or, without one, where the report was started), with
     * the bearing, road, speed, user and path the confirm step gathered; then the reported event
     * goes out, as the report sheet posts it. Without a location or a screen nothing is sent.
     */
    @JvmStatic
    fun sendReport(type: ReportType, location: Location?, initialLocation: Location?, callback: SendReportCallback) {
        val fragment = callback.fragment
        val context = fragment.context ?: return
        val at = location ?: initialLocation ?: return
        val bearing = fragment.bearing?.toFloat() ?: fragment.reverseBearing?.toFloat() ?: at.bearing
        val manager = ReportsManager.getInstance(context)
        val userData = manager.createUserData(at, emptyList(), fragment.userId).copy(gps_path = callback.coordinates)
        manager.sendReport(type, at, bearing, userData, fragment.roadName, fragment.speedValue?.toFloat(), null, null, DisplaySurface.DEFAULT)
        ReportedBus.busUserReportedEvent.post(ReportedBus.UserReportedEvent(System.currentTimeMillis(), type))
    }
}
