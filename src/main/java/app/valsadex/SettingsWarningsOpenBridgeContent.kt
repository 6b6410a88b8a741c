/*
 * Lays out the open-bridge warning settings in a full-size scrolling column: a sign preview built
 * from a bridge-open incident, a warning toggle row and, only while the warning is enabled, a
 * sound toggle row. Row handlers are wrapped in remember, keyed on the callbacks and state they
 * capture, so new handler objects are built only when those inputs change. A trailing spacer takes
 * its height from sizeState, which the caller owns and fills, so the last row can scroll above
 * that reserved space.
 */
package app.valsadex

import app.util.dpToPx

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.debugmenu.AccountActions
import app.debugmenu.AccountActions as PinActionCallback
import settings.general.HazardReportTypesProvider as DefaultClickAction
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.managers.ble.DispatchingFunction as ToggleChangeHandler
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import settings.warnings.SettingsReportHeaderItem as WarningSignPreview
import app.semantics.pxToDp
import app.language.localizedStringResource
import listitem.SettingsToggleRow
import app.valsadex.SignalToggleAction as SoundToggleHandler
import app.theme.screenPadding
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 * Scrollable body of the open-bridge warning settings: a sign preview, the warning toggle and,
 * while the warning is on, the sound toggle.
 */
@Composable
internal fun BoxScope.SettingsWarningsOpenBridgeContent(
    modifier: Modifier,
    scrollState: ScrollState,
    warningState: BasicWarningUIState,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onPinAction: Function0<*>,
    warningEnabled: Boolean,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    context: Context,
    sizeState: MutableState<IntSize>
) {
    // The background comes before the horizontal padding, so it also fills the padded margins.
    // verticalScroll comes last, so the scrolling content stays inside the padding. The caller
    // reads the same scrollState to decide whether to show its scroll indicator.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // A new Incident is built on every recomposition, and only its type is set here.
        val incident = Incident().apply { incidentType = IncidentType.BRIDGE_OPEN }
        // Only DEFAULT counts as the default sound; every other AlertSignalTypes value passes
        // false to the preview.
        val isSoundDefault = warningState.soundSignal == AlertSignalTypes.DEFAULT
        // The click action is remembered without keys, so it is created once and kept for as long
        // as this content stays in the composition.
        WarningSignPreview(
            Modifier,
            incident,
            warningState.isEnabled,
            warningState.showPin,
            warningState.showSoundAlert,
            isSoundDefault,
            remember { DefaultClickAction(2) as () -> Unit }
        )

        val rowModifier = mediumClip(Modifier)
        val title = localizedStringResource(R.string.common_warning)
        // hasPin follows the warning's current on state, while enabled comes from warningEnabled,
        // which the section defaults to the pro-user flag. Keying the handler on warningState
        // means it is rebuilt whenever the state changes, so it never keeps an outdated state.
        SettingsToggleRow(
            modifier = rowModifier,
            onCheckedChange = remember(onToggleWarning, warningState, onPlayTestSound) {
                ToggleChangeHandler(onToggleWarning, warningState, 2, onPlayTestSound) as (Boolean) -> Unit
            },
            onCheckClicked = remember(onPinAction) { PinActionCallback(onPinAction, 7) as () -> Unit },
            title = title,
            hasPin = warningState.isEnabled,
            enabled = warningEnabled
        )

        // Turning the warning off removes the sound row and its remembered handlers from the
        // composition. Turning it back on creates them again.
        if (warningState.isEnabled) {
            val soundRowModifier = mediumClip(Modifier)
            val playSoundTitle = localizedStringResource(R.string.play_sound_at_warning)
            // The sound toggle shows as on only when soundSignal is DEFAULT.
            val hasSound = warningState.soundSignal == AlertSignalTypes.DEFAULT
            SettingsToggleRow(
                modifier = soundRowModifier,
                onCheckedChange = remember(onToggleSound, warningState, onPlayTestSound) {
                    // This handler uses the same three keys as the warning handler, so it also
                    // tracks the latest warningState. The pin click below builds the same
                    // AccountActions type with the same arguments as the warning row.
                    SoundToggleHandler(onToggleSound, warningState, onPlayTestSound) as (Boolean) -> Unit
                },
                onCheckClicked = remember(onPinAction) { AccountActions(onPinAction, 7) as () -> Unit },
                title = playSoundTitle,
                hasPin = hasSound,
                enabled = warningEnabled
            )
        }

        // Bottom spacer sized in pixels from the measured banner height, then converted to dp.
        val baseNavBarSize = dpToPx(70)
        // sizeState starts at IntSize.Zero in the section, so until a size is written the spacer
        // uses the dpToPx(70) floor.
        val contentHeight = sizeState.value.height.toFloat()
        // Suppose dpToPx(70) is 140 and dpToPx(56) is 112. A height of 0 then gives max(140, 112)
        // = 140, and a height of 100 gives max(140, 212) = 212.
        val realNavBarSize = maxOf(baseNavBarSize, dpToPx(56) + contentHeight)
        // toInt drops any fraction of a pixel before the value is converted back to dp.
        Spacer(Modifier.height(pxToDp(realNavBarSize.toInt())))
    }
}
