/*
 * Builds the emergency-vehicle warning settings screen. It owns the scroll state and a remembered
 * size holder, wraps the content in SettingsProBanner and passes both down to
 * SettingsEmergencyVehicleBannerContent. The banner's onClose writes an IntSize into contentSize,
 * and the content reads it to size its bottom spacer. enabled defaults to the remembered pro flag
 * and sets the banner's visible flag as well as whether the content's controls are active.
 */
@file:JvmName("SettingsWarningsEmergencyVehicleKt")

package app.valsadex

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.compose.util.rememberIsPro
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import settings.warnings.WarningsSettingsViewModel.WarningsSettingsUIState

@Composable
fun SettingsWarningsEmergencyVehicle(
    modifier: Modifier = Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onProBannerClicked: () -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    warningState: BasicWarningUIState,
    state: WarningsSettingsUIState,
    enabled: Boolean = rememberIsPro().value
) {
    val scrollState = rememberScrollState()

    val context = LocalContext.current

    // size reported by the pro banner, used to keep room below the content
    val contentSize = remember {
        // Starts at IntSize.Zero, so the content's spacer uses only its pixel minimums until a
        // size arrives.
        mutableStateOf(IntSize.Zero)
    }

    // Runs on every recomposition; because scrollState.value is read here, scrolling triggers
    // recomposition and the parent gets true once the offset leaves 0.
    onUserIsScrolling(scrollState.value > 0)

    val bannerState = rememberSettingsProBannerState().value
    SettingsProBanner(
        state = bannerState,
        onProBannerClicked = onProBannerClicked,
        onClose = { contentSize.value = it },
        visible = enabled,
        scrollState = scrollState,
    ) {
        // The same scrollState and contentSize go to the banner and the content, tying the
        // content's scroll position and bottom spacing to the banner.
        SettingsEmergencyVehicleBannerContent(
            modifier,
            scrollState,
            warningState,
            onToggleWarning,
            onProBannerClicked,
            enabled,
            onToggleSound,
            state,
            onPlayTestSound,
            context,
            contentSize,
        )
    }
}
