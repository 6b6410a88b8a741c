package reports

import android.content.Context
import app.core.DistanceFormats
import app.ui2.getReportTitle
import nl.talririx.fmcore.data.model.reports.BaseReport

/** The report's title, as the HUD's banner shows it ([isFullText]: the long form). */
fun reportText(report: BaseReport, context: Context, isFullText: Boolean): String =
    report.getReportTitle(context, isFullText)

/** The report's full title with the distance to it ([distance] in metres) on a second line. */
fun reportTextWithDistance(context: Context, distance: Float, report: BaseReport): String =
    reportText(report, context, true) + System.lineSeparator() + DistanceFormats.formatDistance(context, 0, distance)
