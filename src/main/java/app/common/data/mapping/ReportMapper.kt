package app.common.data.mapping

import android.content.Context
import app.util.filterEnabledReports
import nl.talririx.fmcore.data.model.reports.BaseReport

/** The reports a list shows. */
object ReportMapper {
    /** [reports], less those whose kind the driver switched off when [enabledOnly] is set (as the look-ahead does). */
    fun filterReports(reports: Collection<BaseReport>, context: Context, enabledOnly: Boolean): List<BaseReport> =
        if (enabledOnly) reports.filterEnabledReports(context) else reports.toList()
}
