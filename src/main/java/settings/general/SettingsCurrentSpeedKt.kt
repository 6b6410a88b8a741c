/*
 * Builds the current-speed settings screen. It reads the current-speed setting from the view
 * model's repository and wraps the content in a pro banner that shares its scroll state. It tells
 * the caller whether the user has scrolled. The pro flag decides both whether the banner shows and
 * the content's pro mode.
 */
@file:JvmName("SettingsCurrentSpeedKt")

package settings.general

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import nl.talririx.R
import app.compose.util.rememberIsPro
import app.language.stringResourceLocale
import settings.general.ReportViewModel as SettingsCurrentSpeedViewModel

@Composable
fun SettingsCurrentSpeed(
    modifier: Modifier = Modifier,
    viewModel: SettingsCurrentSpeedViewModel = hiltViewModel(),
    onUserIsScrolling: (scrolling: Boolean) -> Unit,
    onClick: () -> Unit,
    enabled: Boolean = rememberIsPro().value,
) {
    var colorsAreInverted by remember { mutableStateOf(0) }

    // The content sees true until the repository flow first emits.
    val showSpeed = viewModel.repository.currentSpeedEnabled.flow.collectAsState(true)

    val bannerState = rememberSettingsProBannerState()
    val scrollState = rememberScrollState()
    // This reads scrollState.value during composition, so every scroll change recomposes the
    // screen: any offset above 0 reports true, and offset 0 reports false.
    onUserIsScrolling(scrollState.value > 0)

    SettingsProBanner(
        state = bannerState.value,
        enabled = true,
        visible = enabled,
        onProBannerClicked = onClick,
        scrollState = scrollState,
        text = stringResourceLocale(R.string.settings_current_speed_pro_banner_body_text),
    ) {
        // onClick is also passed as uiScope, so the content can start the same action as tapping
        // the banner.
        SettingsCurrentSpeedContent(
            modifier = modifier,
            scrollState = scrollState,
            isPro = enabled,
            viewModel = viewModel,
            uiScope = onClick,
            isVisible = showSpeed,
        )
    }
}
