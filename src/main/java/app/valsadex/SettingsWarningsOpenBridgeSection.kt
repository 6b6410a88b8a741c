/*
 * Builds the open-bridge warning settings screen. It owns the scroll state and a remembered
 * IntSize, tells onResult whether the list has been scrolled, and wraps the content in
 * SettingsProBanner. A StateUpdater built around sizeState is passed to the banner as onClose, and
 * the content reads that same sizeState to size its bottom spacer. warningEnabled sets both the
 * banner's visibility and whether the content rows are enabled.
 */
package app.valsadex

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.compose.util.rememberIsPro as rememberProUserState
import app.ui.settings.SettingsProBanner
import app.ui.settings.StateUpdater
import app.ui.settings.rememberSettingsProBannerState as rememberProBannerState
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState

/**
 * Settings screen for the open-bridge warning, wrapped in the pro banner.
 */
@Composable
fun SettingsWarningsOpenBridge(
    modifier: Modifier = Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onTogglePin: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onPinAction: Function0<*>,
    onResult: (Boolean) -> Unit,
    warningState: BasicWarningUIState,
    warningEnabled: Boolean = rememberProUserState().value
) {
    val effectiveModifier = modifier
    val scrollState = rememberScrollState()

    // Starting at IntSize.Zero makes the content's spacer fall back to its minimum height.
    val sizeState = remember {
        mutableStateOf<IntSize>(IntSize.Zero)
    }
    val showScrollIndicator: Boolean = scrollState.value > 0
    // onResult is called on every recomposition, not only when the value flips. It gets false at
    // the top, where scrollState.value is 0, and true after any scroll.
    onResult(showScrollIndicator)
    val tollBarState = rememberProBannerState()
    val context = LocalContext.current
    val proBannerState = tollBarState.value
    // Remembered without keys, so one StateUpdater, holding the same sizeState, is kept across
    // recompositions.
    val onResultListener = remember { StateUpdater(sizeState, 6) }

    // A banner click calls onPinAction and discards whatever it returns.
    SettingsProBanner(
        state = proBannerState,
        onProBannerClicked = { onPinAction() },
        onClose = onResultListener,
        visible = warningEnabled,
        scrollState = scrollState
    ) {
        SettingsWarningsOpenBridgeContent(
            modifier = effectiveModifier,
            scrollState = scrollState,
            warningState = warningState,
            onToggleWarning = onToggleWarning,
            onPlayTestSound = onPlayTestSound,
            onPinAction = onPinAction,
            warningEnabled = warningEnabled,
            onToggleSound = onToggleSound,
            context = context,
            sizeState = sizeState
        )
    }
}
