/*
 * Renders a scrollable list of report groups, one lazily composed entry per ReportsByRoad, and
 * ends with a spacer item. Each entry is a column with an optional road sign header above the
 * group's reports, and clicks on a report go unchanged to the caller's onReportClick. Entry moves
 * are animated, and so are size changes inside an entry.
 */
package app.reportlist

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.ReportByRoadListItem
import app.design.composables.isPortrait
import nl.talririx.fmx.models.data.report.Report
import app.telbemex.ReportsByRoad
import app.textstyles.RoadSign
import app.theme2.DimensLocals.LocalDimens

/**
 * The opt-in was for animateItemPlacement, which animateItem (placement only, no fades) replaces.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReportList(
    modifier: Modifier,
    reports: List<ReportsByRoad>,
    onReportClick: (report: Report) -> Unit
) {
    // LazyColumn composes only the entries currently in view, so a long list of groups does not
    // build every row up front.
    LazyColumn(
        modifier = modifier ,
    ) {
        // Each group is one list item. animateItem animates its position when the list changes,
        // with fades turned off, and animateContentSize smooths height changes inside the group.
        items(reports) { group ->
            Column(
                modifier = Modifier
                    .animateItem(fadeInSpec = null, fadeOutSpec = null)
                    .animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Road signpost
                val title = group.title
                // Title is copied to a local val so the null check smart-casts it; a group with a
                // null title shows no sign and starts directly with its reports.
                if (title != null) {
                    RoadSign(
                        modifier = Modifier.fillMaxWidth().padding(top = LocalDimens.current.padding.small),
                        backgroundColor = group.titleBackgroundColor,
                        roadSignTitle = title,
                        textColor = group.titleTextColor,
                        borderColor = group.titleBorderColor,
                    )
                }

                // Renders the group's reports and passes the click callback through unchanged.
                ReportByRoadListItem(
                    reportsByRoad = group,
                    onReportClick = onReportClick,
                )
            }
        }
        // Trailing spacer, taller in portrait
        item {
            // Added after all groups, so it is always the last item. Its height depends on
            // orientation, giving more empty room below the final group in portrait.
            Spacer(modifier = Modifier.size(
                if (isPortrait()) {
                    112.dp
                } else {
                    16.dp
                }
            ))
        }
    }
}
