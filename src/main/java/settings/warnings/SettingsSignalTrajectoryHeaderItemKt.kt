/*
 * Two settings header items wrap content in SettingsHeaderMapItem: one shows a signal trajectory
 * header with an optional small-signal line, the other a progress-report header at a fixed 80 dp
 * height, always shown, without a small-signal item.
 */
@file:JvmName("SettingsSignalTrajectoryHeaderItemKt")

package settings.warnings

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SettingsSignalTrajectoryHeaderItem(
    modifier: Modifier,
    settingsSmallSignalItem: SettingsSmallSignalItem,
    @DrawableRes secondaryIconRes: Int,
    @DrawableRes iconRes: Int,
    iconSize: Dp = 48.dp,
    showHeader: Boolean,
    isVisible: Boolean,
    isExpanded: Boolean = false,
    isSecondaryVisible:Boolean = false,
    isWide:Boolean = true,
    showTrajectory: Boolean,
    onSoundClicked: (Boolean) -> Unit
) {
    SettingsHeaderMapItem(modifier, showHeader = showHeader, smallSignalItem = settingsSmallSignalItem) {
        // SignalTrajectoryHeaderItem is built with positional arguments and then called with the
        // header's scope as receiver, so this order must follow its parameters, not this
        // function's.
        SignalTrajectoryHeaderItem(isVisible, iconRes, iconSize, secondaryIconRes, isExpanded, isWide, onSoundClicked, isSecondaryVisible, showTrajectory)(this)
    }
}

@Composable
fun SettingsSignalTrajectoryProgressReportHeaderItem(
    modifier: Modifier,
    item: SettingsTrajectoryItem,
    @DrawableRes iconRes: Int,
    @DrawableRes secondaryIconRes:Int
) {
    SettingsHeaderMapItem(modifier, showHeader = true, smallSignalItem = null, height = 80.dp) {
        ProgressReportHeaderItem(
            iconRes = iconRes,
            secondaryIconRes = secondaryIconRes,
            reportState = item
        )(this)
    }
}
