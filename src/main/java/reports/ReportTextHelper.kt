package reports

import nl.talririx.fmcore.data.model.reports.Incident
import android.content.Context
import app.core.AppPrefs
import app.preferences2.AppPreferences
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus

object ReportTextHelper {
    /** True when [report] is among the reports now alerted and still active (BusAlertedReports' last value). */
    @JvmStatic
    fun isActive(report: BaseReport): Boolean =
        AppNotificationBus.BusAlertedReports.liveData.value?.any { it.isActive && it.report == report } == true

    /** The report's title as the map alert shows it. */
    @JvmStatic
    fun getTitle(context: Context, report: BaseReport): String = report.reportTitleText(context)

    /** The line under the title: the report's short description, null for none. */
    @JvmStatic
    fun getSubtitle(context: Context, report: BaseReport): String? = report.getShortDescription(context)

    /** True for a report the user is not shown (an incident of a kind only spoken or only counted). */
    @JvmStatic
    fun isHidden(report: BaseReport): Boolean = report is Incident && !report.shouldBeVisibleToUser()

    /** True when [speedCam] has a known limit (0 shows "!") and the max-speed alerts are on, so its row shows the limit. */
    @JvmStatic
    fun isShowMaxSpeedEnabled(context: Context, speedCam: SpeedCam): Boolean =
        speedCam.maxSpeed != 0 && AppPrefs.enableMaxSpeedSignal.get(context)

    /**
     * The text a shared report carries: what it is (an incident's own title, else its type) and, when
     * known, its road; e.g. "Speed camera, A2".
     */
    @JvmStatic
    fun getShareText(context: Context, report: BaseReport): String {
        val title = getDisplayTitle(context, report)
        val road = report.road
        return if (road.isNullOrEmpty()) title else "$title, $road"
    }

    /** What the report is: its own title, else its type's name (empty when it has neither). */
    @JvmStatic
    fun getDisplayTitle(context: Context, report: BaseReport): String =
        report.reportTitleText(context).ifEmpty { report.reportType?.getTypeString(context) ?: "" }

    /** True when the driver muted [speedCam]: its id is among AppPreferences.mutedSpeedCamIds (the report lists leave those out). */
    @JvmStatic
    fun isMuted(speedCam: SpeedCam, context: Context): Boolean =
        speedCam.id in AppPreferences.getStringSet(context, AppPreferences.mutedSpeedCamIds)

    /** Adds [speedCam]'s id to the muted speed cameras, or takes it out. */
    @JvmStatic
    fun setMuted(speedCam: SpeedCam, context: Context, muted: Boolean) {
        val id = speedCam.id ?: return
        val ids = AppPreferences.getStringSet(context, AppPreferences.mutedSpeedCamIds).toMutableSet()
        if (muted) ids.add(id) else ids.remove(id)
        AppPreferences.set(context, AppPreferences.mutedSpeedCamIds, ids)
    }
}
