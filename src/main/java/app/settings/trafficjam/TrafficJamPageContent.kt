/*
 * Draws one page of a two-page traffic jam warnings preview. Page 0 shows the signal header with
 * the sound toggles taken from warningState. Page 1 shows the progress-report header for the
 * trajectory item. All inputs are fixed at construction, so a new instance is needed to show new
 * values.
 */
package app.settings.trafficjam

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.callbacks2.SwitchLambdas
import nl.talririx.R
import settings.warnings.SettingsSignalTrajectoryHeaderItem
import settings.warnings.SettingsSmallSignalItem
import settings.warnings.SettingsTrajectoryItem
import settings.warnings.SettingsTrajectoryProgressReportHeaderItem
import settings.warnings.WarningsSettingsViewModel

@OptIn(ExperimentalFoundationApi::class)
class TrafficJamPageContent(
    private val enabled: Boolean,
    private val warningState: WarningsSettingsViewModel.TrajectoryWarningUIState,
    private val trafficJamLine: SettingsSmallSignalItem,
    private val trafficJamPin: SettingsTrajectoryItem,
) {
    /**
     * The (PagerScope, Int) parameters match the shape of a pager page-content lambda; pagerScope
     * itself is not used.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Page indexes other than 0 and 1 render nothing.
        when (page) {
            0 -> {
                // This equals !enabled || warningState.isEnabled. For example, enabled true with
                // isEnabled false gives false, and enabled false gives true whatever isEnabled is.
                val enabledState = !(enabled && !warningState.isEnabled)
                // addRepetitiveSignal is remembered so one instance survives recompositions of
                // this page.
                SettingsSignalTrajectoryHeaderItem(
                    modifier = Modifier,
                    signalItem = trafficJamLine,
                    headerIcon = R.drawable.ic_traffic_jam_pin,
                    trackRecordIcon = R.drawable.ic_traject_line_orange,
                    itemsEnabled = enabledState,
                    toggleState = warningState.sound,
                    atBeginningToggleState = warningState.soundAtBeginning,
                    atEndToggleState = warningState.soundAtEnd,
                    playTestSound = warningState.testSound,
                    repetitiveToggleState = warningState.signalAtBeginning,
                    addRepetitiveSignal = remember { SwitchLambdas(10) },
                )
            }

            1 -> {
                // Page 1 uses the same two drawables as page 0.
                SettingsTrajectoryProgressReportHeaderItem(
                    modifier = Modifier,
                    trajectory = trafficJamPin,
                    trajectoryReportIconRed = R.drawable.ic_traject_line_orange,
                    projectIconRed = R.drawable.ic_traffic_jam_pin,
                )
            }
        }
    }
}
