/*
 * Builds the traffic camera warnings settings screen from a BasicWarningUIState. The screen has a
 * header item, an on/off switch and, only while warnings are enabled, a link row and a sound
 * signal selector. Each change a user makes leaves through a callback tagged with
 * SignalScreens.TRAFFIC_CAMERAS, and the new values come back through warningState. Apart from the
 * scroll position, the composable keeps no state of its own. Scrolling is reported to the caller
 * the same way as on the other settings screens.
 */
package app.settings.warnings

import app.util.dpToPx

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.language.stringResourceLocale
import app.semantics.pxToDp
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import app.ui.items.StyledTextItem as styledTextItem
import app.theme.surfaceColor
import listitem.switchItemWithColors
import settings.general.HazardReportTypesProvider
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import settings.warnings.SettingsReportHeaderItem
import nl.talririx.models.enums.SignalScreens
import settings.warnings.SoundSignalSelector
import util.DimensionUtils
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import kotlin.math.max
import settings.clipWithRoundedCorners
import settings.pagePadding

@Composable
fun SettingsWarningsTrafficCameras(
    modifier: Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onPlayTestSound : (SignalScreens, Boolean) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    warningState: BasicWarningUIState,
) {
    val scrollState = rememberScrollState()
    // Any offset above zero reports true on every recomposition, not just when the value changes.
    val isScrolling = scrollState.value > 0
    onUserIsScrolling(isScrolling)
    // The context is read during composition because the click lambda below runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = pagePadding(), vertical = 0.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // A new SpeedCam is created on every recomposition and given the traffic camera type, only
        // so the header has a report of that kind to show.
        val hazardReport = SpeedCam()
        hazardReport.speedCamType = SpeedCamType.TRAFFIC_CAMERA
        // The when has no else branch, so it must cover every AlertSignalTypes value to compile.
        // DEFAULT and LOUD map to true, and SILENT maps to false.
        val showNormalAsTrue = when(warningState.soundSignal){
            AlertSignalTypes.DEFAULT -> true
            AlertSignalTypes.LOUD -> true
            AlertSignalTypes.SILENT -> false
        }
        // The header's visible flag follows isEnabled, headerVisible follows showPin, and
        // dismissable is false only when the signal is SILENT.
        SettingsReportHeaderItem(
            modifier = modifier,
            report = hazardReport,
            visible = warningState.isEnabled,
            headerVisible = warningState.showPin,
            showIcon = warningState.showSoundAlert,
            dismissable = showNormalAsTrue,
            onSoundClicked = {}
        )
        // The switch hands its new value straight to onToggleWarning. Its checked state is read
        // back from warningState, so it changes only after the caller updates that state.
        switchItemWithColors(
            modifier = modifier.clipWithRoundedCorners(),
            onCheckedChange = { onToggleWarning(SignalScreens.TRAFFIC_CAMERAS, it) },
            icon = trafficCameraWarningIcon,
            text = stringResourceLocale(R.string.common_warning),
            checked = warningState.isEnabled
        )
        // While warnings are off, the link row and the sound selector are left out of the
        // composition entirely rather than hidden.
        if (warningState.isEnabled) {
            styledTextItem(
                modifier = modifier.clipWithRoundedCorners(),
                title = stringResourceLocale(R.string.which_traffic_cams_are_there),
                trailingIcon = TrafficCameraComposables.openInNewIconLambda,
                onClick = {
                    SignalScreens.TRAFFIC_CAMERAS_BEHAVIOUR.openUrl(context)
                }
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The selector reports (isEnabled, signalType), and these are passed on to
                // onToggleSound after the TRAFFIC_CAMERAS screen tag.
                SoundSignalSelector(
                    modifier = modifier,
                    expandable = true,
                    alertSignal = warningState.soundSignal,
                    onSignalChanged = { isEnabled, signalType ->
                        onToggleSound(
                            SignalScreens.TRAFFIC_CAMERAS,
                            isEnabled,
                            signalType
                        )
                    }
                )
            }
        }
        // The height is the larger of the two dpToPx results, truncated to whole pixels and then
        // converted to dp.
        Spacer(Modifier.height(max(DimensionUtils.dpToPx(70), DimensionUtils.dpToPx(56)).toInt().pxToDp()))
    }
}
