/*
 * Groups one road's reports with an optional title and the text, background and border colors used
 * to draw it.
 */
package app.telbemex

import androidx.compose.ui.graphics.Color
import nl.talririx.fmx.models.data.report.Report

data class ReportsByRoad(
    val title: String?,
    val titleTextColor: Color,
    val titleBackgroundColor: Color,
    val titleBorderColor: Color,
    val reports: List<Report>,
)
