/*
 * Builds the railway crossing warning settings screen as a pro banner wrapped around
 * RailwayCrossingWarningContent. The banner and the content share one scroll state. The banner
 * side writes bannerSize, and the content reads it.
 */
@file:JvmName("RailwayCrossingWarningKt")

package app.valsadex

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.navigation4.SettingToggleCallback
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import app.compose.util.rememberIsPro
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState

@Composable
fun RailwayCrossingWarning(
    modifier: Modifier = Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onTogglePin: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onDetailClicked: Function0<*>,
    onScrollChanged: SettingToggleCallback,
    warningState: BasicWarningUIState,
    isPro: Boolean = rememberIsPro().value,
) {
    val scrollState = rememberScrollState()
    // Starts at 0x0 and is remembered so the value survives recomposition. The lambda below
    // replaces it with whatever IntSize the banner passes to onClose.
    val bannerSize = remember { mutableStateOf(IntSize(0, 0)) }
    // Runs on every recomposition and reports true once the screen has scrolled away from the top,
    // or false at offset 0.
    onScrollChanged.invoke(scrollState.value > 0)
    val bannerState = rememberSettingsProBannerState()
    val context = LocalContext.current
    val config = bannerState.value
    // Tracks the measured size of the banner
    val onSizeChanged = remember { { size: IntSize -> bannerSize.value = size } }
    // The banner is visible only when isPro is true, and clicking it calls onDetailClicked.
    SettingsProBanner(
        state = config,
        onProBannerClicked = { onDetailClicked() },
        onClose = onSizeChanged,
        visible = isPro,
        scrollState = scrollState,
    ) {
        RailwayCrossingWarningContent(
            modifier,
            scrollState,
            warningState,
            onToggleWarning,
            onPlayTestSound,
            onDetailClicked,
            isPro,
            onToggleSound,
            context,
            bannerSize,
        )
    }
}
