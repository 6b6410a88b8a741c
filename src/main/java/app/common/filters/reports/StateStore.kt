package app.common.filters.reports

import android.content.Context
import app.preferences2.AppPreferences
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * Which reports a list leaves out: those in [ignoredReports] (the legacy dashboard's alerted
 * reports, which it lists apart) and the speed cameras the driver muted. [prepare] reads the
 * muted ones before a round of [accepts].
 */
class StateStore {
    var ignoredReports: ArrayList<BaseReport> = ArrayList()
    private var mutedIds: Set<String> = emptySet()

    fun prepare(context: Context) {
        mutedIds = AppPreferences.get(context, AppPreferences.mutedSpeedCamIds)
    }

    fun accepts(report: BaseReport): Boolean =
        ignoredReports.none { it === report || (it.id != null && it.id == report.id) } && report.id !in mutedIds
}
