/*
 * Hosts the speed camera warning settings: it creates one scroll state and a remembered banner
 * size, reports whether the list is scrolled, and wraps SettingsWarningsSpeedCamContent in
 * SettingsProBanner. The banner and the content's Column share the same scroll state, and the size
 * the banner passes to onClose is written into bannerSize, which the content reads to size its
 * bottom spacer.
 */
package draneza

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.compose.util.rememberIsPro as rememberWarningEnabledState
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.navigation4.SettingsDestination
import settings.warnings.WarningsSettingsViewModel

@Composable
fun SettingsWarningsSpeedCam(
  modifier: Modifier.Companion = Modifier,
  onToggleWarning: (SignalScreens, Boolean) -> Unit,
  onToggleOnlyWhenTooFast: (SignalScreens, Boolean) -> Unit,
  onTogglePin: (SignalScreens, Boolean) -> Unit,
  onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
  onPlayTestSound: (SignalScreens, Boolean) -> Unit,
  onProBannerClicked: () -> Unit,
  onScreenStateChanged: (SettingsDestination) -> Unit,
  onUserIsScrolling: (Boolean) -> Unit,
  warningState: WarningsSettingsViewModel.SpeedCamWarningUIState,
  warningEnabled: Boolean = rememberWarningEnabledState().value,
) {
  // One scroll state is shared by the banner and the content's Column, so both see the same scroll
  // position.
  val state = rememberScrollState()
  // Starts at IntSize.Zero until SettingsProBanner reports a size through onClose.
  val bannerSize = remember { mutableStateOf(IntSize.Zero) }

  // Runs on every recomposition, so the caller may get the same value repeatedly; it is false only
  // while the list is at the very top.
  onUserIsScrolling(state.value > 0)

  val settingsProBannerState by rememberSettingsProBannerState()
  // Passed down so the content can read the screen density for its spacer height.
  val uiContext = LocalContext.current
  // visible follows warningEnabled, so the banner's visibility is tied to the same flag that
  // unlocks the switches.
  SettingsProBanner(
    state = settingsProBannerState,
    onProBannerClicked = onProBannerClicked,
    onClose = { bannerSize.value = it },
    visible = warningEnabled,
    scrollState = state,
  ) {
    SettingsWarningsSpeedCamContent(
      modifier,
      state,
      warningEnabled,
      warningState,
      onToggleWarning,
      onPlayTestSound,
      onProBannerClicked,
      onToggleSound,
      onToggleOnlyWhenTooFast,
      onScreenStateChanged,
      uiContext,
      bannerSize,
    )
  }
}
