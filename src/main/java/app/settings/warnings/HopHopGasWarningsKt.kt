/*
 * Renders a scrolling settings screen for a single speed warning, wrapped in a pro banner that
 * shares the column's scroll state. The warning row and, when the warning is enabled, a sound
 * signal selector pass the user's choices to the caller's callbacks, always tagged with
 * warningState.screenType rather than a screen of their own. The isPro flag decides whether the
 * selector can be used or whether taps go to the pro banner callback instead. The row's intro
 * plays a fixed 130 km/h top-message preview.
 */
@file:JvmName("HopHopGasWarningsKt")

package app.settings.warnings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.language.stringResourceLocale
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import settingsitems.WarningItemWrapper
import app.compose.util.rememberIsPro
import settings.warnings.SoundSignalSelector
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import app.apptop.hopHopGasEropMessage
import kotlin.time.Duration.Companion.seconds
import app.theme.screenPadding
import app.theme.surfaceColor

/**
 * isPro defaults to the current value of rememberIsPro(), read when the screen composes; passing
 * it explicitly overrides that lookup.
 */
@Composable
fun WarningsScreen(
    modifier: Modifier = Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onProBannerClicked: () -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    warningState: BasicWarningUIState,
    isPro: Boolean = rememberIsPro().value
) {
    // One scroll state drives both the column's verticalScroll and the banner, so the banner sees
    // the same offset the user scrolls to.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val proBannerVisible = remember { mutableStateOf(false) }

    // Runs during composition and reads the scroll offset, so it reports again on each
    // recomposition: an offset of 0 gives false, and any offset above 0 gives true.
    onUserIsScrolling(scrollState.value > 0)

    val proBannerState = rememberSettingsProBannerState().value

    SettingsProBanner(
        state = proBannerState,
        onProBannerClicked = onProBannerClicked,
        onClose = { proBannerVisible.value = false },
        scrollState = scrollState,
        visible = isPro,
        content = {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(surfaceColor())
                    .padding(horizontal = screenPadding())
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The row itself gets a null screen, but toggles are reported against
                // warningState.screenType.
                WarningItemWrapper(
                    signalScreen = null,
                    onToggleWarning = { enabled ->
                        onToggleWarning(warningState.screenType, enabled)
                    },
                    onProBannerClicked = { onProBannerClicked() },
                    title = stringResourceLocale(id = R.string.text_130_kmh_warning_settings),
                    showSound = true,
                    isPro = isPro,
                    isEnabled = warningState.isEnabled,
                    intro = gasEropIntroLambda
                )

                // While the warning is disabled, the selector is left out of the composition
                // entirely. Pro users get an enabled selector with no onClick, while others get a
                // disabled one whose click goes to onProBannerClicked.
                if (warningState.isEnabled) {
                    // The chosen signal is forwarded with the warning's screen.
                    SoundSignalSelector(
                        modifier = Modifier,
                        onSignalChanged = { selected, signal ->
                            onToggleSound(warningState.screenType, selected, signal)
                        },
                        onClick = if (isPro) null else onProBannerClicked,
                        enabled = isPro,
                        expandable = warningState.soundSignalCanBeLoud,
                        alertSignal = warningState.soundSignal
                    )
                }
            }
        }
    )
}

/** The warning's intro: a preview of the top message it shows (130 km/h). */
private val gasEropIntroLambda: @Composable () -> Unit = {
    hopHopGasEropMessage(speedLimit = 130, totalDuration = 6.seconds, switchToMaxSpeedDuration = 3.seconds, onDismiss = {})
}
