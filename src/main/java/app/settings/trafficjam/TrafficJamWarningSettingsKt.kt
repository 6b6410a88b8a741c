/*
 * Renders the traffic jam warning settings screen inside a pro banner and passes the scroll state,
 * pager, coroutine scope, context and toggle callbacks down to TrafficJamWarningContent. The
 * banner and the content share one scroll state. The size the banner reports on close is kept in
 * remembered state that the content reads. Each recomposition also tells the caller whether the
 * screen has scrolled away from the top.
 */
@file:JvmName("TrafficJamWarningSettingsKt")
package app.settings.trafficjam

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.compose.util.rememberIsPro
import app.navigation4.SettingToggleCallback
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

@Composable
fun TrafficJamWarningSettings(
    modifier: Modifier = Modifier,
    eventSink: Function0<*>,
    toggle: SettingToggleCallback,
    warningState: WarningsSettingsViewModel.TrajectoryWarningUIState,
    state: WarningsSettingsViewModel.WarningsSettingsUIState,
    onToggleWarning: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    onToggleSignalAtBeginning: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    onToggleSignalAtEnd: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    onPlayTestSound: (warning: SignalScreens, isEnabled: Boolean) -> Unit,
    isPro: Boolean = rememberIsPro().value
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // The banner reports its size here and the content sizes its bottom spacer from it, so it has
    // to live at this level.
    val isWarningSignalsExpanded = remember {
        mutableStateOf(IntSize(0, 0))
    }
    // This is called on every recomposition rather than in an effect, so the callback sees true as
    // soon as the scroll offset passes zero and false again back at the top.
    toggle.invoke(scrollState.value > 0)
    val proState = rememberSettingsProBannerState()
    // The pager always has three pages.
    val pagerState = rememberPagerState(pageCount = { 3 })
    val coroutine = rememberCoroutineScope()

    SettingsProBanner(
        state = proState.value,
        onProBannerClicked = { eventSink() },
        onClose = { size: IntSize -> isWarningSignalsExpanded.value = size },
        visible = isPro,
        scrollState = scrollState,
    ) {
        // The arguments are positional, so their order has to match TrafficJamWarningContent's
        // parameter list.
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
