/*
 * Sets up the animal-warning settings screen. It owns the scroll state and a banner-size holder,
 * and it reports on each composition whether the list is scrolled. It passes a
 * SettingsWarningsAnimalContent slot to SettingsProBanner, which invokes it with its own BoxScope,
 * and the content reads the shared size holder to size its bottom spacer.
 */
package app.valsadex

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.layoutcallbacks.SizeChangedCallback
import app.navigation4.SettingToggleCallback
import app.compose.util.rememberIsPro as collectIsOnline
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState as rememberShowPinInfoMessage
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

/**
 * enabled defaults to collectIsOnline() read at composition, and it controls both the banner's
 * visibility and whether the toggles respond.
 */
@Composable
public fun SettingsWarningsAnimal(
    baseModifier: Modifier.Companion = Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onTogglePin: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onTogglePinAction: Function0<*>,
    onScrollChanged: SettingToggleCallback,
    warningState: BasicWarningUIState,
    enabled: Boolean = collectIsOnline().value,
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Starts at 0 by 0, so the content's spacer uses its minimum height until a real size is
    // stored; remember keeps the same holder across recompositions.
    val bannerSize: MutableState<IntSize> = remember { mutableStateOf(IntSize(0, 0)) }
    // Runs on every composition, passing true once the list is scrolled below the top.
    onScrollChanged(scrollState.value > 0)
    val showPin = rememberShowPinInfoMessage().value
    SettingsProBanner(
        state = showPin,
        onProBannerClicked = { onTogglePinAction() },
        onClose = remember { SizeChangedCallback(bannerSize, 2) },
        visible = enabled,
        scrollState = scrollState,
    ) {
        // A fresh content object is built on each recomposition and called at once with the
        // banner's scope.
        SettingsWarningsAnimalContent(
            baseModifier,
            scrollState,
            warningState,
            onToggleWarning,
            onPlayTestSound,
            onTogglePinAction,
            enabled,
            onToggleSound,
            context,
            bannerSize,
        )(this)
    }
}
