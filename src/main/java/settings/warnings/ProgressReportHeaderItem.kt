/*
 * Draws a report header into a caller's BoxScope: a full-size box stacks a background image, an
 * overlay icon and a report progress row, all anchored bottom centre. The two images come from the
 * constructor's resource ids, and the row's report, title, description, tint and highlight are
 * read from the SettingsTrajectoryItem on each composition.
 */
package settings.warnings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.BottomCenter
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.callbacks2.LocationTestCallbacks
import app.reports.ui.ReportProgressItem
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * All inputs are read-only vals, so showing other icons or another report state needs a new
 * instance.
 */
internal class ProgressReportHeaderItem(
    private val iconRes: Int,
    private val secondaryIconRes: Int,
    private val reportState: SettingsTrajectoryItem
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        with(scope) {
            // Visibility is fixed at true, so the exit fade never plays while this item stays
            // composed.
            AnimatedVisibility(
                visible = true,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Children paint in order, so the overlay covers the background and the progress
                // row covers both; both images use a 50 dp bottom inset, so their bottom edges
                // line up.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = TopStart) {
                    // Background image
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .align(BottomCenter)
                            .padding(bottom = 50.dp)
                            .height(170.dp),
                        contentScale = ContentScale.FillBounds,
                    )

                    // Overlay icon
                    Image(
                        painter = painterResource(secondaryIconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .align(BottomCenter)
                            .padding(bottom = 50.dp)
                            .size(48.dp),
                    )

                    // Distance is fixed at 50 with no address, and driveTooFast becomes the
                    // highlight flag; the 16 dp inset puts the row below the images' 50 dp
                    // baseline.
                    ReportProgressItem(
                        modifier = Modifier.align(BottomCenter).padding(bottom = 16.dp),
                        report = reportState.report,
                        title = reportState.titleText,
                        iconRes = reportState.report.icon,
                        distance = 50f,
                        address = null,
                        description = reportState.description,
                        tint = reportState.progressColor,
                        highlighted = reportState.driveTooFast,
                        onReportClicked = LocationTestCallbacks(6) as (BaseReport) -> Unit
                    )
                }
            }
        }
    }
}
