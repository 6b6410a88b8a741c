/*
 * Renders one report row in a list grouped by city. It works out the header city, how the row's
 * background joins its neighbours and a subtitle for road-based report types, then hands the
 * drawing to ReportItem. Grouping only compares the adjacent reports passed in, so same-city
 * blocks form only where the caller's list places such reports next to each other.
 */
package app.reports.ui

import androidx.compose.ui.Modifier
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.language.LocaleStringResources
import app.util.StringUtils
import app.util.cityOf
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam

@Composable
fun LazyItemScope.ReportListItem2(
    report: BaseReport,
    previousReport: BaseReport?,
    nextReport: BaseReport?,
    context: Context,
    onReportClick: (report: BaseReport) -> Unit
) {
    // The header falls back to the localized unknown string when the report has no city or an
    // empty one.
    val city =
        if (StringUtils.isNotNullOrEmpty(
                report.cityOf()
            )
        ) {
            report.cityOf()
                ?: LocaleStringResources.stringResourceLocale(
                    R.string.unknown
                )
        } else {
            stringResource(R.string.unknown)
        }
    // Neighbouring reports in the same city are drawn as one grouped block
    val isPreviousEqual =
        previousReport != null && report.cityOf() == previousReport.cityOf()
    val isNextEqual = nextReport != null && report.cityOf() == nextReport.cityOf()
    // For example, a previous report in the same city and a next one in another city give BOTTOM,
    // and with neither matching the result is SINGLE. The comparison uses the raw cityOf values,
    // so two adjacent reports without a city also group together.
    val backgroundStyle = when {
        isPreviousEqual && isNextEqual -> BackgroundStyle.CENTER
        !isPreviousEqual && isNextEqual -> BackgroundStyle.TOP
        isPreviousEqual && !isNextEqual -> BackgroundStyle.BOTTOM
        else -> BackgroundStyle.SINGLE
    }
    // Rebinding report enables the smart casts below. A GalbeZo with road "A2" and direction
    // "Utrecht" gives "A2 (Utrecht)", or just "A2" without a direction, and other report types get
    // no subtitle.
    val extraDescription = when (val report = report) {
        is GalbeZo -> {
            report.road + (report.directionText?.let { " ($it)" } ?: "")

        }

        is TrafficJam -> {
            report.getDirectionText(context)
        }

        else -> {
            null
        }
    }
    // remember keeps one callback instance across recompositions and rebuilds it only when the
    // handler or the report changes. Kind 0 makes it forward the report to onReportClick.
    val clickCallback = remember(onReportClick, report) {
        ReportActionCallback(0, onReportClick, report)
    }
    ReportItem(
        modifier = Modifier,
        backgroundStyle = backgroundStyle,
        report = report,
        headerText = city,
        subtitle = extraDescription,
        onReportClickCallback = clickCallback
    )
}
