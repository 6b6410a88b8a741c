package app.ui.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * The banner in the form the movement start screen calls it: [viewModel] opens the pro offer,
 * [showInfoDialog] is the banner's close tap, and the banner hides for pro users ([isPro]).
 */
@Composable
fun SettingsProBanner(
    autoStartBannerState: AnimationConfig,
    viewModel: Function0<*>,
    showInfoDialog: () -> Unit,
    scroll: ScrollState,
    isPro: Boolean,
    bodyText: String,
    checkTexts: @Composable BoxScope.() -> Unit,
) = SettingsProBanner(
    state = autoStartBannerState,
    onProBannerClicked = { viewModel() },
    onClose = { showInfoDialog() },
    visible = isPro,
    scrollState = scroll,
    text = bodyText,
    content = checkTexts,
)

/**
 * The banner in the form the Bluetooth start screen calls it: [onStartTrialClicked] opens the pro
 * offer, [isChecked] hears true on the banner's close tap, and the banner hides for pro users.
 */
@Composable
fun SettingsProBanner(
    settingsProBannerState: AnimationConfig,
    onStartTrialClicked: () -> Unit,
    isChecked: (Boolean) -> Unit,
    isBannerText: String,
    isPro: Boolean,
    scrollState: ScrollState,
    content: @Composable BoxScope.() -> Unit,
) = SettingsProBanner(
    state = settingsProBannerState,
    onProBannerClicked = onStartTrialClicked,
    onClose = { isChecked(true) },
    visible = isPro,
    scrollState = scrollState,
    text = isBannerText,
    content = content,
)
