/*
 * Draws the traffic-light warning settings screen as a pro banner wrapped around a scrollable
 * column that holds a single switch item. The banner and the column share one scroll state.
 * Whether that state has scrolled past the top is reported to the caller. The vriEnabled flag
 * defaults to the remembered pro status. It both sets the banner's visibility and enables the
 * switch. The checked state comes from the warning UI state, and each toggle goes straight to
 * onVriToggled.
 */
@file:JvmName("SettingsWarningsVriKt")

package app.settings.warnings

import androidx.compose.foundation.background
import app.theme.surfaceColor
import app.theme.mediumClip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import app.theme.screenPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.util.rememberIsPro
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import nl.talririx.R
import settings.warnings.WarningsSettingsViewModel
import app.language.stringResourceLocale
import listitem.checkableIconHeaderItem

@Composable
fun SettingsWarningsVri(
    modifier: Modifier.Companion = Modifier,
    onVriToggled: (Boolean) -> Unit,
    onProBannerClicked: () -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    warningState: WarningsSettingsViewModel.VRIWarningUIState,
    vriEnabled: Boolean = rememberIsPro().value,
) {
    val scrollState = rememberScrollState()
    // Reading scrollState.value during composition makes this recompose as the user scrolls. An
    // offset of 0 reports false, and any positive offset reports true.
    onUserIsScrolling(scrollState.value > 0)
    SettingsProBanner(
        state = rememberSettingsProBannerState().value,
        onProBannerClicked = onProBannerClicked,
        visible = vriEnabled,
        scrollState = scrollState
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            checkableIconHeaderItem(
                modifier = mediumClip(Modifier),
                onCheckedChange = onVriToggled,
                onFallback = { onProBannerClicked() },
                items = listOf(trafficLightsWarningIcon),
                title = stringResourceLocale(id = R.string.description_signal_trafficlight),
                showSwitch = true,
                enabled = vriEnabled,
                checked = warningState.isEnabled
            )
        }
    }
}
