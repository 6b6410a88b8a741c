package app.settings.trafficjam

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.util.rememberIsPro
import app.navigation4.SettingToggleCallback
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import settings.warnings.WarningsSettingsViewModel

/**
 * Pro state, scroll position, the expanded flag and the pager are created here and passed down to
 * the banner and to TrafficJamWarningContent.
 */
@Composable
fun TrafficJamWarningSettings(
    modifier: Modifier = Modifier,
    eventSink: Function0<*>,
    toggle: SettingToggleCallback,
    warningState: WarningsSettingsViewModel.TrajectoryWarningUIState,
    state: WarningsSettingsViewModel.WarningsSettingsUIState,
    onToggleWarning: (Boolean, TrafficJamSignalTypes) -> Unit,
    onToggleSignalAtBeginning: (Boolean, TrafficJamSignalTypes) -> Unit,
    onToggleSignalAtEnd: (Boolean, TrafficJamSignalTypes) -> Unit,
    onPlayTestSound: (String?, Boolean) -> Unit,
    isPro: Boolean = rememberIsPro().value
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Both the banner's toggle and the content read this flag, so it has to live at this level.
    val isWarningSignalsExpanded = remember {
        mutableStateOf(false)
    }
    // Reading scrollState.value during composition makes this recompose as the user scrolls. The
    // callback then gets true once the content leaves the top and false back at the top.
    toggle.invoke(scrollState.value > 0)
    val proState = rememberSettingsProBannerState()
    // The page count is fixed at three.
    val pagerState = rememberPagerState(pageCount = { 3 })
    val coroutine = rememberCoroutineScope()

    SettingsProBanner(
        state = proState.value,
        eventSink = eventSink,
        toggleExpanded = { isWarningSignalsExpanded.value = !isWarningSignalsExpanded.value },
        visible = isPro,
        scrollState = scrollState,
    ) {
        TrafficJamWarningContent(
            modifier,
            scrollState,
            isPro,
            warningState,
            coroutine,
            pagerState,
            onToggleWarning,
            onPlayTestSound,
            eventSink,
            context,
            onToggleSignalAtBeginning,
            onToggleSignalAtEnd,
            isWarningSignalsExpanded
        )
    }


}
