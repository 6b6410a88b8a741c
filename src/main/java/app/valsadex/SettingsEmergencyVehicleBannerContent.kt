/*
 * Lays out the scrollable body of the emergency-vehicle warning settings screen: a toggle row for
 * the warning, a sound selector that appears only while the warning is on, a test-sound status
 * text and a play button. No user action is handled here; each is forwarded to a caller's
 * callback, and most carry warningState.screenType with them. The final Spacer reads contentSize,
 * which the caller fills with the size reported by the pro banner, so the bottom gap grows with
 * the banner's height.
 */
package app.valsadex

import app.compose.wrappers2.AppTheme

import app.util.dpToPx

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.buttons.fmButton as SettingsButton
import kotlin.math.max
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import listitem.SettingsToggleRow
import app.language.stringResourceLocaleFormat as formattedString
import app.language.LocaleStringResources.localizedString
import app.compose.wrappers2.appTheme
import settings.warnings.PlaySoundText as PlayingSoundIndicator
import app.settings.warnings.emergencyVehicleSignal
import settings.warnings.SoundSignalSelector as WarningSoundSettings
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import settings.warnings.WarningsSettingsViewModel.WarningsSettingsUIState
import app.theme.mediumClip

/**
 * scrollState comes from the caller, which hands the same instance to the pro banner, so both see
 * one scroll position.
 */
@Composable
internal fun BoxScope.SettingsEmergencyVehicleBannerContent(
    modifier: Modifier,
    scrollState: ScrollState,
    warningState: BasicWarningUIState,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onProBannerClicked: () -> Unit,
    enabled: Boolean,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    state: WarningsSettingsUIState,
    onPlayTestSound: (SignalScreens) -> Unit,
    context: Context,
    contentSize: MutableState<IntSize>,
) {
    // fillMaxSize comes before verticalScroll, so the column fills the available height and its
    // children scroll inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = AppTheme.dimensions.spacing.medium)
            .verticalScroll(scrollState)
    ) {
        // The toggle callback adds warningState.screenType to the new Boolean before forwarding
        // it; enabled and warningState.isEnabled are the last two arguments.
        SettingsToggleRow(
            mediumClip(Modifier),
            { onToggleWarning(warningState.screenType, it) },
            { onProBannerClicked() },
            listOf(emergencyVehicleSignal),
            formattedString(
                R.string.description_signal_format_1,
                localizedString(R.string.a_safety_vehicles)
            ),
            true,
            enabled,
            warningState.isEnabled,
        )
        // The sound selector exists only while the warning itself is switched on; turning it off
        // removes the selector from the composition.
        if (warningState.isEnabled) {
            // When enabled is true, onClick is null; otherwise a click goes to onProBannerClicked.
            // Selector changes arrive as (isOn, signal) and are forwarded with the screen type.
            WarningSoundSettings(
                modifier = Modifier,
                onSignalChanged = { isOn, signal ->
                    onToggleSound(warningState.screenType, isOn, signal)
                },
                onClick = if (enabled) null else ({ onProBannerClicked() }),
                enabled = enabled,
                expandable = warningState.soundSignalCanBeLoud,
                alertSignal = warningState.soundSignal,
            )
        }
        // Shown whether or not the warning is on; it reflects only state.isPlayingTestSound.
        PlayingSoundIndicator(
            Modifier
                .padding(
                    top = appTheme().dimensions.contentSpacing,
                    bottom = AppTheme.dimensions.spacing.large
                )
                .align(Alignment.CenterHorizontally),
            state.isPlayingTestSound
        )
        // Disabled while state.isPlayingTestSound is true, so a second test cannot be started
        // until that flag clears.
        SettingsButton(
            Modifier
                .width(330.dp)
                .requiredHeight(60.dp)
                .align(Alignment.CenterHorizontally),
            text = localizedString(R.string.play_example),
            icon = R.drawable.ic_play_settings,
            showIcon = true,
            enabled = !state.isPlayingTestSound,
            backgroundColor = AppTheme.colors.background.primary,
            onClick = { onPlayTestSound(warningState.screenType) },
        )
        // bottom space: at least 70dp, or 56dp plus the height of the pro banner
        val minHeight = dpToPx(70)
        // Stays 0 until the pro banner reports a size through the caller's onClose.
        val bannerHeight = contentSize.value.height.toFloat()
        Spacer(
            Modifier.height(
                with(LocalDensity.current) {
                    // Both operands are pixel Floats; the larger is truncated to Int pixels and
                    // converted to dp with the current density. Example: if dpToPx(70) gives 140,
                    // dpToPx(56) gives 112 and the banner is 200 px high, max(140, 312) = 312 px,
                    // which is 156 dp at density 2.
                    max(minHeight, dpToPx(56) + bannerHeight)
                        .toInt()
                        .toDp()
                }
            )
        )
    }
}
