/*
 * Shows the reports of one road in two groups. An effect sorts them into reports with a positive
 * progress fraction and the rest, and stores each group in remembered state that the layout reads.
 * Reports with progress come first in a padded column, and the others sit below in a flat card.
 * Each shown entry calls onReportClick with its report. The whole block slides in once either
 * group is non-empty and slides out when both are empty.
 */
package app.action

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.reports.ui.reportProgressItemForReport
import app.telbemex.ReportsByRoad
import app.util.isNotEmpty
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmx.models.data.report.Report

@Composable
fun ReportByRoadListItem(
    reportsByRoad: ReportsByRoad,
    onReportClick: (Report) -> Unit,
) {
    val density = LocalDensity.current
    // Both lists start empty, so nothing is visible until the effect has run once. The effect runs
    // again whenever a different reportsByRoad is passed in.
    val reportsWithProgress = remember { mutableStateOf<List<Report>>(listOf()) }
    val reportsWithoutProgress = remember { mutableStateOf<List<Report>>(listOf()) }

    // Split the reports into those that show a progress above zero and the rest
    LaunchedEffect(reportsByRoad) {
        // The split is built in local lists and published only at the end, so the layout never
        // sees a half-sorted state.
        val withProgress = mutableListOf<Report>()
        val withoutProgress = mutableListOf<Report>()

        reportsByRoad.reports.forEach { report ->
            val baseReport = report.baseReport
            // This reads as (trajectory report with a fraction above zero) or (incident with a
            // non-empty GPS path and a fraction above zero), and a null progress counts as 0. For
            // example, an incident at fraction 0.4 with an empty path goes to the second group,
            // and so does any report whose progress is null.
            val hasProgress = (baseReport is BaseTrajectReport) && (report.progress?.fraction ?: 0.0f) > 0.0f ||
                    baseReport is Incident && baseReport.incident().gpsPath.isNotEmpty() && (report.progress?.fraction
                ?: 0.0f) > 0.0f
            if (hasProgress) {
                withProgress.add(report)
            } else {
                withoutProgress.add(report)
            }
        }
        // Assigning new list objects changes the state values, which recomposes the groups below.
        reportsWithProgress.value = withProgress
        reportsWithoutProgress.value = withoutProgress
    }

    // Slides in from above, depending on the screen density
    val slideInOffset: (Int) -> Int = remember(density) {
        { fullHeight -> with(density) { -fullHeight.toDp().roundToPx() } }
    }

    // Reports with progress are listed first, the others are grouped in a card below them
    AnimatedVisibility(
        visible = reportsWithProgress.value.isNotEmpty() || reportsWithoutProgress.value.isNotEmpty(),
        enter = slideInVertically(initialOffsetY = slideInOffset),
        exit = slideOutVertically()
    ) {
        Column {
            if (reportsWithProgress.value.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .padding(vertical = FMXTheme.dimensions.size.spacing200)
                        .fillMaxWidth()
                ) {
                    // Reports without an original report are not drawn, but they stay in the list
                    // and still count for the last-item check.
                    reportsWithProgress.value.forEach { report ->
                        report.baseReport?.let {
                            reportProgressItemForReport(
                                report,
                                Modifier.fillMaxWidth(),
                                { onReportClick(report) })
                            // The spacer goes only between items. The check compares by equality
                            // with the last entry, so any entry equal to it gets no spacer.
                            if (report != reportsWithProgress.value.last()) {
                                Spacer(modifier = Modifier.height(FMXTheme.dimensions.size.spacing300))
                            }
                        }
                    }
                }
            }
            if (reportsWithoutProgress.value.isNotEmpty()) {
                Column(
                    modifier = Modifier,
                ) {
                    // Zero corner radius and zero elevation make this card a plain background
                    // block for the reports without progress.
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(vertical = FMXTheme.dimensions.size.spacing200),
                        shape = RoundedCornerShape(FMXTheme.dimensions.size.spacing0),
                        backgroundColor = FMXTheme.colors.background.primary,
                        elevation = 0.dp
                    ) {
                        Column(
                            modifier = Modifier,
                        ) {
                            reportsWithoutProgress.value.forEach { report ->
                                report.baseReport?.let {
                                    reportProgressItemForReport(
                                        report,
                                        Modifier.fillMaxWidth(),
                                        { onReportClick(report) })
                                    if (report != reportsWithoutProgress.value.last()) {
                                        Spacer(modifier = Modifier.height(FMXTheme.dimensions.size.spacing300))
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}

// The list item reads the report's original report and its progress fraction under these names.
private val Report.baseReport get() = originalReport
/**
 * These properties only rename existing members, so the split logic uses the same names for every
 * report.
 */
private val nl.talririx.fmx.models.data.report.ReportProgress.fraction get() = progress
