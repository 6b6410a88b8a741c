/*
 * Wraps a BaseReport as a MarkerInfo pin whose location, image, image id and anchor are all taken
 * from the report.
 */
package nl.talririx.fmcore.models.data.map.payload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import app.map.marker.MarkerInfo
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident

class FMMapPinReportPayload(context: Context, val report: BaseReport) : MarkerInfo {
    override val location: Location? = report.location

    /**
     * Decoding from the report's pinIcon resource waits until the first read and is then cached,
     * which is why the constructor's context is captured here.
     */
    override val image: Bitmap? by lazy {
        BitmapFactory.decodeResource(context.resources, report.pinIcon)
    }

    /**
     * Incidents use their incident type name, and every other report uses the string form of its
     * reportType.
     */
    override val imageId: String =
        if (report is Incident) {
            report.incidentType.name
        } else {
            report.reportType.toString()
        }

    // Road closures are drawn centred on the location, other pins hang above it.
    override val anchor: String =
        if (report is Incident && report.hasRoadClosure()) {
            ""
        } else {
            "bottom"
        }
}
