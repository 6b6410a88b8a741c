package app.settings.trafficjam

import androidx.compose.ui.unit.IntSize

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.util.rememberIsPro
import app.navigation4.SettingToggleCallback
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import settings.warnings.WarningsSettingsViewModel
import norsavex.DestinationProvider

@Composable
fun SettingsWarningsRoadwork(
    modifier: Modifier = Modifier,
    action: Function0<*>,
    onScrollChanged: SettingToggleCallback,
    warningState: WarningsSettingsViewModel.TrajectoryWarningUIState,
    state: WarningsSettingsViewModel.WarningsSettingsUIState,
    onToggleWarning: (enabled: Boolean, requestPermission: () -> Unit) -> Unit,
    onToggleSignalAtBeginning: (enabled: Boolean, requestPermission: () -> Unit) -> Unit,
    onToggleSignalAtEnd: (enabled: Boolean, requestPermission: () -> Unit) -> Unit,
    onPlayTestSound: (enabled: Boolean, requestPermission: () -> Unit) -> Unit,
    isPro: Boolean = rememberIsPro().value,
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    // remember keeps one instance across recompositions, so the zipcode action and
    // ProBannerComposables share the same object.
    val headerItemWobbler = remember { mutableStateOf<Any?>(IntSize(0, 0)) }
    // Runs on every recomposition and reports true once the content has scrolled past its top.
    // Reading scrollState.value here makes this composable recompose on each scroll change.
    onScrollChanged(scrollState.value > 0)

    val bannerState = rememberSettingsProBannerState()

    // The page count is read through the lambda, so a change in DestinationProvider.size is picked
    // up without creating a new state.
    val pagerState = rememberPagerState(pageCount = { DestinationProvider.size })
    val coroutineScope = rememberCoroutineScope()

    SettingsProBanner(
        free = bannerState.value,
        onProBannerClicked = action,
        zipcodeAction = remember { ZipcodeFieldAction(headerItemWobbler, 1) },
        state = isPro,
        scrollState = scrollState,
    ) {
        ProBannerComposables(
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
