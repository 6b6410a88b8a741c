/*
 * Builds the app top bar composable inside an AnimatedVisibility scope, passing AppTopContent a
 * default Modifier, five handlers each built from the activity and a fixed integer, the activity's
 * signalViewModel, the current bleViewModel value and the current overlay mode.
 */
package nl.talririx.fmx.activities.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.callbacks5.MultiEventHandler
import app.callbacks5.ScreenCallback as ParkingDetailsContent
import app.callbacks6.ToolbarEventHandler as MuteToggleAction
import app.callbacks6.DispatchingFunction as ReportHeader
import app.apptop.AppTopContent
import app.main.ui.MainActivityActionProvider

/**
 * Renders animated content for the app top bar
 */
class AnimatedContentPresenter(private val activity: MainActivity, private val overlayMode: State<MainViewModel.OverlayMode>) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() = with(activity) {
        // with(activity) lets signalViewModel and bleViewModel resolve against MainActivity, and
        // overlayMode is a Compose State read during composition, so a new overlay mode recomposes
        // this call.
        AppTopContent(
            Modifier,
            ParkingDetailsContent(activity, 4),
            MainActivityActionProvider(1, activity),
            MultiEventHandler(activity, 7),
            MuteToggleAction(activity, 6),
            ReportHeader(activity, 9),
            signalViewModel,
            bleViewModel.value,
            overlayMode.value
        )
    }
}
