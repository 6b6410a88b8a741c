package nl.talririx.fmcore.models.data.cits

import android.content.Context

import landeto.cits.sdk.core.model.response.RoadWorks

import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReportType

class CitsRoadWorks(roadWorks: RoadWorks) : CitsBaseReport(
    roadWorks) {

    override fun getIcon(): Int {
        return R.drawable.ic_road_works
    }

    override fun getIconSymbol(): Int {
        return R.drawable.ic_road_works_symbol
    }

    override fun getReportColor(): Int {
        return R.color.orange
    }

    override fun getPinIcon(): Int {
        return R.drawable.ic_road_works_pin
    }

    override fun getReportType(): BaseReportType {
        // Reported as a general incident rather than a type of its own.
        return BaseReportType.INCIDENT
    }

    /**
     * Computed on first access and cached for this object.
     */
    override val notificationIcon: Int by lazy {
        getIcon()
    }

    /**
     * Empty string rather than null.
     */
    override fun getShortDescription(context: Context): String? {
        return ""
    }
}
