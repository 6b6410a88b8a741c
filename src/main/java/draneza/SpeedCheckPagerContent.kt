/*
 * Renders the speed-check warning settings pager content for pages 0 and 1. The class captures the
 * warning's on flag, the UI state and two listeners. Its PagerScope invoke picks a header item by
 * page index.
 */
package draneza

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.talririx.R
import settings.warnings.SettingsSignalTrajectoryHeaderItem
import settings.warnings.SettingsTrajectoryProgressReportHeaderItem
import settings.warnings.SpeedCheckItemListener
import settings.warnings.TrajectoryItemListener
import settings.warnings.WarningsSettingsViewModel

internal class SpeedCheckPagerContent(
    private val enabled: Boolean,
    private val state: WarningsSettingsViewModel.SpeedCheckWarningUIState,
    private val speedCamContent: SpeedCheckItemListener,
    private val trajectoryContent: TrajectoryItemListener,
) {
    /**
     * As a PagerScope extension, it can only be called where a PagerScope receiver is in scope;
     * any page other than 0 or 1 emits nothing.
     */
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        when (page) {
            0 -> {
                // Enablement equals !enabled || state.isEnabled: enabled=true with
                // state.isEnabled=false gives false, and every other pair gives true. The audio,
                // reporting, trajectory, marker and too-fast flags are read straight from state.
                // onCheckedChange is empty, so a change reported through it has no effect here.
                SettingsSignalTrajectoryHeaderItem(
                    modifier = Modifier,
                    listener = speedCamContent,
                    iconId = R.drawable.ic_avg_speedcheck_pin,
                    progressIconId = R.drawable.ic_traject_line_blue,
                    // Only disabled when the warning is on but this state is not
                    isEnabled = !(enabled && !state.isEnabled),
                    isEnabledAudio = !state.isMuted,
                    isEnabledReporting = state.reportEnabled,
                    isEnabledTrajectory = state.trajectoryVisible,
                    isEnabledMarkers = state.speedCamsVisible,
                    isEnabledTooFast = state.isTooFastEnabled,
                    onCheckedChange = {},
                )
            }
            1 -> {
                // Gets only the trajectory listener and two icons; no state flags reach this page.
                SettingsTrajectoryProgressReportHeaderItem(
                    modifier = Modifier,
                    listener = trajectoryContent,
                    iconId = R.drawable.ic_traject_line_blue,
                    progressIconId = R.drawable.ic_speed_trap_pin,
                )
            }
        }
    }
}
