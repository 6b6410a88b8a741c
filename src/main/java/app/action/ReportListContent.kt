/*
 * Draws reports as a full-size, top-aligned column of clickable items, with dividers only between
 * neighbouring items.
 */
package app.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorResources.LocalColors
import app.ui.report.ReportListItem
import nl.talririx.fmx.models.data.report.Report

/**
 * Acts as a composable lambda, so an instance can be passed wherever content is expected;
 * onReportClick receives the tapped row's report.
 */
class ReportListContent(
    val onReportClick: (Report) -> Unit,
    val reports: MutableState<List<Report>>
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading reports.value during composition makes this content recompose whenever the
            // state receives a new list.
            reports.value.forEach { report ->
                ReportListItem(
                    report = report,
                    onReportClick = {
                        onReportClick(report)
                    }
                )
                // No divider after the last item
                if (report != reports.value.last()) {
                    // last() is only evaluated inside the loop, so an empty list draws nothing and
                    // never throws.
                    Divider(color = LocalColors.current.elementColors.divider)
                }
            }
        }
    }
}
