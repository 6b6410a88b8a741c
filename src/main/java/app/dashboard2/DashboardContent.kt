/*
 * Lays out the dashboard screen inside a full-size box, wiring the fragment's view models, photo
 * launchers and handlers into DashboardScreen. Each callback and the ReportsScreenState are
 * created inside remember, so recompositions reuse them until their listed keys change. In
 * portrait the screen gets bottom padding derived from the top inset; in landscape it gets none.
 */
package app.dashboard2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.ui2.ActionHandler
import app.reports.state.DashboardScreen
import nl.talririx.fmx.models.data.report.Report
import app.reports.state.ReportsScreenState
import app.semantics.pxToDp
import app.design.composables.isPortrait
import app.ui.settings.ValueHandler
import app.ui.settings.EventHandler

/**
 * Holds everything needed to build the screen; topInset is read in pixels during composition, so a
 * change to it recomposes the padding.
 */
class DashboardContent(
    private val viewModel: DashboardFragment,
    private val view: ComposeView,
    private val pickImageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val takePhotoLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val photoUri: Uri,
    private val topInset: State<Int>
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // In portrait the screen keeps clear of the inset, capped at 220dp
            val bottomPadding = if (isPortrait()) {
                // pxToDp converts the pixel inset to dp before the cap: an inset that converts to
                // 300dp yields 220dp, and one that converts to 80dp yields 80dp.
                minOf(pxToDp(topInset.value), 220.dp)
            } else {
                0.dp
            }
            DashboardScreen(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = bottomPadding),
                smileyViewModel = viewModel.refreshViewModel,
                signalViewModel = viewModel.signalViewModel,
                mainViewModel = viewModel.navigationViewModel,
                updateSmileyContent = remember(view, viewModel, pickImageLauncher, takePhotoLauncher, photoUri) {
                    SmileyResultCallback(
                        photoUri,
                        pickImageLauncher,
                        takePhotoLauncher,
                        view,
                        viewModel
                    )
                },
                onRefresh = remember(viewModel) { ValueHandler(viewModel, 1) as (Boolean) -> Unit },
                onUsersAheadClicked = remember(viewModel) { ActionHandler(viewModel, 1) as (Boolean) -> Unit },
                onReportClick = remember(viewModel) { EventHandler(viewModel, 2) as (Report) -> Unit },
                state = remember(viewModel.dashboardViewModel.eventsAheadFlow) {
                    ReportsScreenState(
                        viewModel.dashboardViewModel.eventsAheadFlow,
                        viewModel.dashboardViewModel.visibleFlow,
                        viewModel.dashboardViewModel.roadInfoFlow,
                        viewModel.dashboardViewModel.busyFlow,
                        viewModel.dashboardViewModel.counterFlow,
                        viewModel.dashboardViewModel.usersAheadFlow,
                        viewModel.dashboardViewModel.loadingStateFlow
                    )
                }
            )
        }
    }
}
