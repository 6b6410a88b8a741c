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
import warningcomponents.WarningUIState.BasicWarningUIState
import app.theme.screenPadding
import app.theme.surfaceColor

/**
 * Settings screen for one warning: a toggle row, then the sound signal selector only while the
 * warning is enabled, all wrapped in the pro banner.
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
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val proBannerVisible = remember { mutableStateOf(false) }

    // Reading the scroll value here makes the screen recompose as it scrolls, so the caller hears
    // this on each recomposition, often with an unchanged value; true means scrolled past the top.
    onUserIsScrolling(scrollState.value > 0)

    val proBannerState = rememberSettingsProBannerState().value

    // The banner gets the same scroll state as the column it wraps.
    SettingsProBanner(
        proBannerState = proBannerState,
        onProBannerClicked = onProBannerClicked,
        onProBannerChanged = { proBannerVisible.value = it },
        scrollState = scrollState,
        isPro = isPro,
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
                // warningState.signalScreen.
                WarningItemWrapper(
                    signalScreen = null,
                    onToggleWarning = { enabled ->
                        onToggleWarning(warningState.signalScreen, enabled)
                    },
                    onProBannerClicked = { onProBannerClicked() },
                    title = stringResourceLocale(id = R.string.text_130_kmh_warning_settings),
                    showSound = true,
                    isPro = isPro,
                    isEnabled = warningState.isEnabled,
                    intro = gasEropIntroLambda
                )

                // Turning the warning off removes the selector from the tree entirely.
                if (warningState.isEnabled) {
                    // Each visual choice is forwarded with the currently selected alert signal.
                    SoundSignalSelector(
                        modifier = Modifier,
                        selectVisual = { sign, selected ->
                            onToggleSound(sign, selected, warningState.alertSignal)
                        },
                        onProBannerClicked = { onProBannerClicked() },
                        isPro = isPro,
                        visualLabelRes = warningState.visualLabelRes,
                        debugTts = false,
                        selectedSignal = warningState.alertSignal
                    )
                }
            }
        }
    )
}
