/*
 * Builds the warnings settings screen as a pro banner wrapped around a scrolling list of warnings.
 * One scroll state is shared by the caller's callback, the banner and the list. One remembered
 * value, starting at a 0 by 0 size, is shared by the banner's state-change action and the list.
 */
package draneza

import nl.talririx.models.enums.SignalScreens
import androidx.compose.ui.unit.IntSize

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import about.ProfileLastNameAction
import app.navigation4.SettingToggleCallback
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import settings.warnings.WarningsSettingsViewModel

@Composable
public fun SettingsWarningsGalbeZo(
    modifier: Modifier,
    settingToggleCallback: SettingToggleCallback,
    onWarningEnabledToggled: Function1<SignalScreens, Unit>,
    onTogglePin: Function2<SignalScreens, Boolean, Unit>,
    onPlayTestSound: Function2<SignalScreens, Boolean, Unit>,
    onWarningSoundToggled: Function2<SignalScreens, Boolean, Unit>,
    onUpgradeClick: Function0<*>,
    isPro: Boolean,
    warningState: WarningsSettingsViewModel.BasicWarningUIState
) {
    // The caller's callback, the banner and the list all see the same scroll position.
    val scrollState = rememberScrollState()
    val rememberedState = remember { mutableStateOf<Any?>(IntSize(0, 0)) }
    // Tells the caller whether the content is scrolled away from the top.
    settingToggleCallback.invoke(scrollState.value > 0)
    val settingsProBannerState = rememberSettingsProBannerState()
    val context = LocalContext.current
    // Kept across recompositions, so the banner always gets the same action tied to
    // rememberedState.
    val onStateChange = remember { ProfileLastNameAction(rememberedState, 1) }
    // isPro goes to both the banner and the list.
    SettingsProBanner(Modifier, settingsProBannerState.value, { onUpgradeClick() }, onStateChange, false, isPro, scrollState) {
        SettingsWarningsGalbeZoLazy(scrollState, isPro, warningState, onWarningEnabledToggled, onPlayTestSound, onUpgradeClick, onWarningSoundToggled, context, rememberedState, modifier)
    }
}
