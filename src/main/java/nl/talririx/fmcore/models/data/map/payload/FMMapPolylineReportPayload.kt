package nl.talririx.fmcore.models.data.map.payload

import android.location.Location
import app.map.marker.MapItem
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.Incident
import app.util.toImmutableList

class FMMapPolylineReportPayload(val report: BaseReport) : MapItem {
    // Only trajectory reports and incidents with a road closure have a path to draw.
    val locations: List<Location> = if (report is BaseTrajectReport) {
        report.gpsPath?.toImmutableList() ?: listOf()
    } else {
        if (report is Incident && report.hasRoadClosure()) {
            report.gpsPath?.toImmutableList() ?: listOf()
        } else {
            listOf()
        }
    }

    val color: String = report.reportLineColor
    val opacity: Float = 0.75f
    val width: Float = 5f // Set line width
}
