/*
 * Draws the police hotspot warning settings inside the pro banner scaffold: a preview item, a
 * switch that turns the warning on or off, a sound selector while the warning is on, and a bottom
 * spacer. Hotspot settings come from the view model's flow and are read as Compose state, so each
 * emission recomposes the screen. User actions go back to the view model, and the switch also
 * forwards the new value to onPlayTestSound. The info taps on the switch and the selector both
 * call contentAreaTopAppBarAction, the same action a tap on the banner triggers.
 */
package draneza

import app.util.dpToPx

import androidx.compose.foundation.background
import app.theme.surfaceColor
import app.theme.mediumClip
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.language.stringResourceLocale
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import app.compose.util.rememberIsPro
import rows.RegularRow
import app.semantics.pxToDp
import settings.warnings.SettingsReportHeaderItem as SettingsItem
import settings.warnings.SoundSignalSelector
import settings.warnings.WarningsSettingsViewModel
import app.theme.screenPadding

@Composable
fun SettingsWarningsHotspot(
    warningsSettingsViewModel: WarningsSettingsViewModel,
    modifier: Modifier = Modifier,
    onPlayTestSound: (SignalScreens, Boolean) -> Unit,
    scrolled: (Boolean) -> Unit,
    contentAreaTopAppBarAction: Function0<*>
) {

    val bannerState by rememberSettingsProBannerState()
    val onboardingFlowLambdaState = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val hotspotState by warningsSettingsViewModel.hotspotsFlow.collectAsState()

    // Reading the scroll offset here makes this run on each recomposition it triggers, reporting
    // true as soon as the content leaves the top.
    scrolled(scrollState.value > 0)

    val context = LocalContext.current
    val isPro by rememberIsPro()

    SettingsProBanner(
        state = bannerState,
        onProBannerClicked = { contentAreaTopAppBarAction() },
        visible = isPro,
        scrollState = scrollState,
        text = stringResourceLocale(R.string.settings_warnings_pro_banner_body_text),
        content = {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(surfaceColor())
                    .padding(
                        horizontal = Dp(
                            screenPadding().value
                        )
                    )
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Without pro the switches are shown as enabled
                val enabled = !isPro || hotspotState.isEnabled
                // The when is an expression over the enum, so a new AlertSignalTypes value will
                // not compile until it is mapped here; only SILENT counts as no sound.
                val soundEnabled = when (hotspotState.soundSignal) {
                    AlertSignalTypes.DEFAULT, AlertSignalTypes.LOUD -> true
                    AlertSignalTypes.SILENT -> false
                }
                // A fresh PoliceHotspot instance gives the item its report type; the arguments are
                // positional, and the trailing click handler does nothing.
                SettingsItem(
                    Modifier,
                    PoliceHotspot(),
                    enabled,
                    hotspotState.showPin,
                    hotspotState.showSoundAlert,
                    soundEnabled,
                    {}
                )

                RegularRow(
                    mediumClip(Modifier),
                    { checked: Boolean ->
                        warningsSettingsViewModel.toggleWarningEnabled(SignalScreens.HOTSPOTS, checked)
                        // Runs after the view model call with the same checked value, so the
                        // caller decides whether to sound a test signal for the new state.
                        onPlayTestSound(SignalScreens.HOTSPOTS, checked)
                    },
                    { showHotspotWarningInfo(contentAreaTopAppBarAction) },
                    stringResourceLocale(R.string.common_warning),
                    isChecked = !isPro || hotspotState.isEnabled,
                    enabledOnPro = isPro
                )

                // The selector follows the stored enabled flag only, not the pro override used for
                // the switch.
                if (hotspotState.isEnabled) {
                    // The Boolean from the selector is ignored, and true is always passed along
                    // with the chosen signal type.
                    SoundSignalSelector(
                        modifier = Modifier,
                        onSignalChanged = { _: Boolean, signalType: AlertSignalTypes ->
                            warningsSettingsViewModel.updateSoundSignal(SignalScreens.HOTSPOTS, true, signalType)
                        },
                        onClick = { showHotspotSoundInfo(contentAreaTopAppBarAction) },
                        active = isPro,
                        expandable = true,
                        alertSignal = hotspotState.soundSignal
                    )
                }

                // Math.max picks the larger of the pixel values for 70 dp and 56 dp; toInt drops
                // any fraction before pxToDp turns it back into a height.
                Spacer(
                    Modifier.height(
                        pxToDp(
                            Math.max(
                                dpToPx(70),
                                dpToPx(56)
                            ).toInt()
                        )
                    )
                )
            }
        }
    )
}

/** A tap on the hotspot warning switch without pro: the pro banner's action. */
internal fun showHotspotWarningInfo(onProBannerClicked: Function0<*>) {
    onProBannerClicked()
}

/** A tap on the hotspot sound selector without pro: the pro banner's action. */
internal fun showHotspotSoundInfo(onProBannerClicked: Function0<*>) {
    onProBannerClicked()
}
