package labels

import android.content.Context
import app.location.cache.LocationCache
import app.ui2.getReportSubtitle
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * The report's subtitle line (delay, remaining distance, hectometre ...), as the HUD's status
 * text shows it. [isMetric] names the unit system; the distances are metric (DistanceFormats).
 */
fun getReportSubtitle(context: Context, @Suppress("UNUSED_PARAMETER") isMetric: Boolean, report: BaseReport): String =
    report.getReportSubtitle(context, LocationCache.lastLocation)
