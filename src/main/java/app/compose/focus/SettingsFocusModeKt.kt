/*
 * Renders the focus-mode settings screen as a pro banner wrapping the focus-mode menu. The menu is
 * fed by FocusModeViewModel's uiState, which is collected as Compose state, so each new state
 * recomposes the menu. The view model is also sent lifecycle events. On each recomposition the
 * caller learns whether the scroll state shared by the banner and the menu has left the top. The
 * same action callback goes to both the banner and the menu.
 */
@file:JvmName("SettingsFocusModeKt")
package app.compose.focus

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.util.rememberIsPro
import app.design.composables.OnLifecycleEvent
import app.language.LocaleStringResources
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import nl.talririx.R

@Composable
fun SettingsFocusMode(
  modifier: Modifier = Modifier,
  viewModel: FocusModeViewModel = hiltViewModel(),
  isPro: Boolean = rememberIsPro().value,
  action: Function0<*>,
  onUserIsScrolling: (Boolean) -> Unit
) {
  var pressOffset by remember { mutableStateOf(DpOffset.Zero) }
  val uiState = viewModel.uiState.collectAsState()
  val scrollState = rememberScrollState()
  val proBannerState = rememberSettingsProBannerState()

  // Reading scrollState.value here makes the composable recompose as it scrolls. A value of 0
  // reports false, and a value of 12 reports true.
  onUserIsScrolling(scrollState.value > 0)

  // Remembering on viewModel keeps the same callback across recompositions and makes a new one
  // only when the view model instance changes.
  OnLifecycleEvent(remember(viewModel) { { _, event -> viewModel.onLifecycleEvent(event) } })

  // The banner and the menu share one scrollState, the one read above. isPro drives the banner's
  // switch animation.
  SettingsProBanner(
    state = proBannerState.value,
    coroutineAction = action,
    animateSwitchTo = isPro,
    topPadding = true,
    titleText = LocaleStringResources.stringResourceLocale(R.string.upgrade_to_pro_to_activate_focus_mode),
    onPressInfo = { offset -> pressOffset = offset },
    menuContent = {
      SettingsFocusModeMenu(
        modifier = modifier,
        scrollState = scrollState,
        isPro = isPro,
        viewModel = viewModel,
        action = action,
        uiState = uiState.value
      )
    },
    scrollState = scrollState
  )
}
