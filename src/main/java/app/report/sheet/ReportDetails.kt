/*
 * Shows one report as a full-width rounded card on the theme's primary surface colour. The card
 * holds a top section filled from the report's fields, then a themed divider, then the
 * extra-details section for the same report. For a TrafficJam original report, the delay on the
 * active route is turned into minutes text and passed to the top section as its description.
 */
package app.report.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.wrappers2.AppTheme
import app.talrilio.LayoutHelpers
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmx.models.data.report.Report

@Composable
fun ReportDetails(
    modifier: Modifier,
    report: Report
) {
    // The context is read here, in composition, because the block below needs it both for the
    // string resource and for the delay calculation.
    val context = LocalContext.current

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppTheme.dimensions().corners().medium()),
        color = AppTheme.colors().scheme().surface().primary(),
        content = {
            Column(
                modifier = LayoutHelpers.applyThemePadding(Modifier.fillMaxWidth()),
                horizontalAlignment = Alignment.Start
            ) {
                // This is null when there is no original report and an empty string for any
                // original that is not a TrafficJam. For a TrafficJam with a delay of 12, the
                // x_min resource is formatted with the text "12".
                val extraInfo = report.originalReport?.let {
                    when (it) {
                        is TrafficJam -> {
                            context.getString(
                                R.string.x_min,
                                it.trafficJam().getActualDelayInMinutesOnActiveRoute(context).toString()
                            )
                        }

                        else -> {
                            ""
                        }
                    }
                }

                // A missing description becomes an empty title.
                TopReportDetails(
                    modifier = Modifier,
                    title = report.description ?: "",
                    subtitle = report.cause,
                    description = extraInfo,
                    road = report.road,
                    speedLimit = report.hectometerPole
                )

                // The divider separates the fields built here from the section that
                // ExtraReportDetails renders below it.
                Divider(
                    modifier = Modifier,
                    color = AppTheme.colors().scheme().divider(),
                )

                // ExtraReportDetails gets the whole report rather than the values derived above,
                // so it reads whatever fields it needs on its own.
                ExtraReportDetails(Modifier, report)
            }
        }
    )
}
