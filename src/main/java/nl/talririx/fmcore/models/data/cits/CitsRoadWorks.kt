/*
 * Wraps a RoadWorks response as a report through CitsBaseReport and supplies the road-works
 * drawables, the orange colour and the INCIDENT report type; the short description is always
 * empty.
 */
package nl.talririx.fmcore.models.data.cits

import android.content.Context

import landeto.cits.sdk.core.model.response.RoadWorks

import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReportType

class CitsRoadWorks(roadWorks: RoadWorks) : CitsBaseReport(
    roadWorks) {

    override val icon: Int get() {
        return R.drawable.ic_road_works
    }

    override val iconSymbol: Int get() {
        return R.drawable.ic_road_works_symbol
    }

    override val reportColor: Int get() {
        return R.color.orange
    }

    override val pinIcon: Int get() {
        return R.drawable.ic_road_works_pin
    }

    override val reportType: BaseReportType get() {
        return BaseReportType.INCIDENT
    }

    /**
     * Computed from icon on first access and then cached, so it equals the road-works icon.
     */
    override val notificationIcon: Int by lazy {
        icon
    }

    override fun getShortDescription(context: Context): String? {
        return ""
    }
}
