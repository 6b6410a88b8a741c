@file:JvmName("BumpyRoadWarningSettingsKt")

package app.valsadex

import app.util.dpToPx

import androidx.compose.animation.animateContentSize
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlin.math.max
import app.language.stringResourceLocale
import listitem.SwitchItem
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.semantics.pxToDp
import settings.warnings.SettingsReportHeaderItem
import settings.warnings.WarningsSettingsViewModel
import app.theme.screenPadding
import app.theme.tinyArrangement
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 * A composable that displays the settings options for bumpy road hazard situations.
 *
 * This screen allows users to configure:
 * - Whether to be warned about bumpy roads.
 * - Whether to play a sound at the warning.
 *
 * @param modifier Modifier for the root column.
 * @param onToggleWarning Callback triggered when the bump warning toggle changes.
 * @param onToggleSound Callback triggered when the sound toggle changes.
 * @param onScrolled Callback providing whether the list has been scrolled.
 * @param warningState The current state of the warning settings.
 */
@Composable
fun BumpyRoadWarningContent(
    modifier: Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onTogglePin: (SignalScreens, Boolean) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onScrolled: (Boolean) -> Unit,
    warningState: WarningsSettingsViewModel.BasicWarningUIState
) {
    // The scroll state is remembered, so the scroll offset survives recomposition.
    val scrollState = rememberScrollState()
    // This runs on every composition and reports whether the offset is past the top. Reading
    // scrollState.value here makes composition re-run as the offset changes, so the callback
    // follows scrolling.
    onScrolled(scrollState.value > 0)
    val context = LocalContext.current

    // The column scrolls itself, and animateContentSize animates the height change when the sound
    // switch appears or disappears.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState)
            .animateContentSize(),
        verticalArrangement = tinyArrangement(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        SettingsReportHeaderItem(
            modifier = Modifier,
            report = Incident().apply {
                // A new Incident is built on each recomposition, with its type fixed to BUMPY_ROAD
                // for the header.
                this.incidentType = IncidentType.BUMPY_ROAD
            },
            visible = warningState.isEnabled,
            headerVisible = warningState.showPin,
            showIcon = warningState.showSoundAlert,
            dismissable = warningState.soundSignal == AlertSignalTypes.DEFAULT,
            onSoundClicked = remember { { } },
        )

        // The lambda is recreated when onToggleWarning or warningState changes, so a stale
        // callback is never invoked.
        SwitchItem(
            modifier = mediumClip(Modifier),
            text = stringResourceLocale(R.string.common_warning),
            checked = warningState.isEnabled,
            onCheckedChange = remember(onToggleWarning, warningState, onPlayTestSound) {
                { onToggleWarning(SignalScreens.BUMPY_ROAD, it) }
            },
            onClick = remember { { } }
        )

        // The sound switch is only composed while the warning is enabled. Hiding it does not
        // change soundEnabled or signalType.
        if (warningState.isEnabled) {

            // The checked state comes from signalType being DEFAULT, not from
            // warningState.showSoundAlert.
            SwitchItem(
                modifier = mediumClip(Modifier),
                text = stringResourceLocale(R.string.play_sound_at_warning),
                checked = warningState.soundSignal == AlertSignalTypes.DEFAULT,
                onCheckedChange = remember(onToggleSound, warningState, onPlayTestSound) {
                    {
                        // This passes the new checked value with the current signalType, not a
                        // resulting one. The receiver derives the new type.
                        onToggleSound(
                            SignalScreens.BUMPY_ROAD,
                            it,
                            warningState.soundSignal
                        )
                    }
                },
                onClick = remember { { } }
            )
        }
        // Trailing space is the larger of the two dpToPx values, truncated to Int pixels and then
        // converted to dp.
        Spacer(
            Modifier.height(
                max(
                    dpToPx(70),
                    dpToPx(56)
                ).toInt().pxToDp()
            )
        )

    }
}
