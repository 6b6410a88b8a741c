/*
 * Hosts the incident warnings screen inside SettingsProBanner, with IncidentsBannerContent as its
 * content. It creates the scroll state and the banner height state once and hands both down, so
 * the banner and the list share one scroll position and the list's bottom spacer follows the
 * height the banner reports.
 */
package app.valsadex

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.compose.util.rememberIsPro
import app.ui.settings.rememberSettingsProBannerState
import app.ui.settings.SettingsProBanner
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.navigation4.SettingsDestination
import settings.warnings.WarningsSettingsViewModel.IncidentWarningUIState

/**
 * soundOn defaults to the current Pro state from rememberIsPro and also sets the banner's visible
 * flag.
 */
@Composable
fun SettingsWarningsIncidents(
    modifier: Modifier = Modifier,
    onUserIsScrolling: (Boolean) -> Unit,
    onToggleSound: (
        SignalScreens,
        Boolean,
        AlertSignalTypes,
    ) -> Unit,
    onProBannerClicked: () -> Unit,
    warningState: IncidentWarningUIState,
    showProBanner: Boolean,
    soundOn: Boolean = rememberIsPro().value,
    onScreenStateChanged: (SettingsDestination) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Starts at zero, so until onClose reports a size the spacer is the larger of 70.toPx and
    // 56.toPx.
    val bannerHeight = remember { mutableStateOf(IntSize.Zero) }

    // Reading scrollState.value here makes this function recompose as the list scrolls, and the
    // callback runs on each recomposition, often with an unchanged value.
    onUserIsScrolling(scrollState.value > 0)

    val context = LocalContext.current

    val show = rememberSettingsProBannerState()

    // onClose is remembered so the same lambda survives recompositions; it stores the size it
    // receives into bannerHeight.
    SettingsProBanner(
        state = show.value,
        onProBannerClicked = onProBannerClicked,
        onClose = remember { { bannerHeight.value = it } },
        visible = soundOn,
        scrollState = scrollState,
        content = {
            IncidentsBannerContent(
                modifier = modifier,
                scrollState = scrollState,
                showProBanner = showProBanner,
                warningState = warningState,
                onToggleSound = onToggleSound,
                onProBannerClicked = onProBannerClicked,
                soundOn = soundOn,
                context = context,
                onScreenStateChanged = onScreenStateChanged,
                bannerHeight = bannerHeight,
            )
        },
    )
}
