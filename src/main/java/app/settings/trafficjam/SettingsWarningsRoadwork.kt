/*
 * Builds the roadwork warnings settings screen. It remembers a scroll state, a two-page pager
 * state, a coroutine scope and a shared IntSize holder. It then places SettingsProBannerContent
 * inside SettingsProBanner, passing it these along with the toggle and sound callbacks. On each
 * composition it reports upward whether the content has scrolled away from the top.
 */
package app.settings.trafficjam

import androidx.compose.ui.unit.IntSize

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.pager.rememberPagerState
import about.ZipcodeFieldAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.util.rememberIsPro
import app.navigation4.SettingToggleCallback
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

/**
 * isPro defaults to rememberIsPro().value, read during composition; a caller can pass a fixed
 * value instead, and the banner is shown only when it is true.
 */
@Composable
fun SettingsWarningsRoadwork(
    modifier: Modifier = Modifier,
    action: Function0<*>,
    onScrollChanged: SettingToggleCallback,
    warningState: WarningsSettingsViewModel.TrajectoryWarningUIState,
    state: WarningsSettingsViewModel.WarningsSettingsUIState,
    onToggleWarning: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    onToggleSignalAtBeginning: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    onToggleSignalAtEnd: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    onPlayTestSound: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    isPro: Boolean = rememberIsPro().value,
) {
    // The same scroll state goes to both the banner and its content, so both read one position.
    val scrollState = rememberScrollState()
    // The context is read from the composition local here and handed down to the content.
    val context = LocalContext.current

    // remember keeps one instance across recompositions, so the banner's onClose and
    // SettingsProBannerContent share the same object.
    val headerItemWobbler = remember { mutableStateOf(IntSize(0, 0)) }
    // This runs on every composition, not once per change. The callback can receive the same value
    // many times, for example false while at 0 and true at 120. Reading scrollState.value here
    // also makes this function recompose as the scroll position changes.
    onScrollChanged(scrollState.value > 0)

    // Only the current value of the banner state is passed on, so the banner is recomposed when
    // that state changes.
    val bannerState = rememberSettingsProBannerState()

    // Two preview pages: the warning header and the progress header (SettingsProBannerContent).
    val pagerState = rememberPagerState(pageCount = { 2 })
    // Coroutines launched from this scope are cancelled when this composable leaves the
    // composition. It is passed down together with pagerState.
    val coroutineScope = rememberCoroutineScope()

    // onProBannerClicked calls action and discards its result.
    SettingsProBanner(
        state = bannerState.value,
        onProBannerClicked = { action() },
        onClose = remember { ZipcodeFieldAction(headerItemWobbler as MutableState<Any?>, 1) },
        visible = isPro,
        scrollState = scrollState,
    ) {
        SettingsProBannerContent(
            modifier,
            scrollState,
            isPro,
            warningState,
            coroutineScope,
            pagerState,
            onToggleWarning,
            onPlayTestSound,
            action,
            context,
            onToggleSignalAtBeginning,
            onToggleSignalAtEnd,
            headerItemWobbler,
        )


    }
}
