/*
 * Builds the wrong-way warning settings screen on the same pattern as the emergency-vehicle
 * screen: a shared scroll state, a remembered IntSize filled by the pro banner's onClose, and
 * enabled taken from the remembered pro flag, which also sets the banner's visible flag. It takes
 * two toggle callbacks, one for approach and one for self, and forwards them together with the
 * test-sound and pro callbacks to WrongWayBannerContent.
 */
@file:JvmName("SettingsWarningsWrongWayKt")

package app.valsadex

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import nl.talririx.models.enums.SignalScreens
import app.compose.util.rememberIsPro
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import settings.warnings.WarningsSettingsViewModel.WarningsSettingsUIState
import settings.warnings.WarningsSettingsViewModel.WrongWayWarningUIState

@Composable
fun SettingsWarningsWrongWay(
    modifier: Modifier = Modifier,
    onToggleOnApproach: (SignalScreens, Boolean) -> Unit,
    onToggleOnSelf: (SignalScreens, Boolean) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onProBannerClicked: () -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    warningState: WrongWayWarningUIState,
    state: WarningsSettingsUIState,
    enabled: Boolean = rememberIsPro().value,
) {
    val scrollState = rememberScrollState()

    val context = LocalContext.current

    // size reported by the pro banner, used to keep room below the content
    val contentSize = remember {
        // IntSize.Zero until the banner reports a size through onClose.
        mutableStateOf(IntSize.Zero)
    }

    // Evaluated on each recomposition; reading scrollState.value makes scrolling recompose, so the
    // parent learns when the offset is above 0.
    onUserIsScrolling(scrollState.value > 0)

    val bannerState = rememberSettingsProBannerState().value
    SettingsProBanner(
        state = bannerState,
        onProBannerClicked = onProBannerClicked,
        onClose = { contentSize.value = it },
        visible = enabled,
        scrollState = scrollState,
    ) {
        // WrongWayBannerContent is called with the arguments, and its result is then invoked with
        // this, the receiver of the banner's content lambda.
        WrongWayBannerContent(
            modifier,
            scrollState,
            onProBannerClicked,
            state,
            onPlayTestSound,
            context,
            warningState,
            onToggleOnApproach,
            enabled,
            onToggleOnSelf,
            contentSize,
        )(this)
    }
}
