/*
 * Builds the advertisement settings screen: a scrollable column wrapped in the pro banner, holding
 * an ads switch and an ads description that animates in and out. Values come from the view model's
 * uiState, which is collected as Compose state, so each change to it recomposes the switch and the
 * description. A switch tap goes to the view model as an AdsToggled event. For users without pro,
 * the tap also calls onAction. The scroll offset is reported to the caller on every recomposition
 * through onUserIsScrolling.
 */
@file:JvmName("SettingsAdsScreen")

package settings.general

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.util.rememberIsPro
import badges.ProBadge
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import listitem.switchItem
import settings.general.AdsTextContent
import nl.talririx.R
import settings.themeColorValue

/**
 * onAction is invoked from two places: a click on the pro banner, and a switch tap by a user
 * without pro. Its return value is ignored.
 */
@Composable
@JvmName("showSettingsAds")
fun SettingsAds(
    modifier: Modifier = Modifier,
    viewModel: SettingsAdsViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
    onAction: Function0<*>,
) {
    // isPro is read as State in several places: the banner's visible flag, the switch divider, the
    // badge flag and the check in the tap handler.
    val isPro = rememberIsPro()
    val uiState = viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    // This runs during composition and reads scrollState.value, so every scroll change recomposes
    // the screen and calls it again. An offset of 0 reports false and an offset of 12 reports
    // true.
    onUserIsScrolling(scrollState.value > 0)
    val bannerState = rememberSettingsProBannerState()
    val interactionEvent = remember { mutableStateOf(0) }

    val bannerText = stringResource(R.string.settings_ads_pro_banner_body_text)
    val onInteractionEvent = remember { { event: Int -> interactionEvent.value = event } }
    SettingsProBanner(
        visible = isPro.value,
        state = bannerState.value,
        onProBannerClicked = { onAction() },
        scrollState = scrollState,
        text = bannerText,
    ) {
        // The outer column scrolls with the same scrollState that is passed to the banner, so the
        // banner and the content share one scroll position.
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(color = themeColorValue())
                    .padding(horizontal = AppTheme.shapes.p, vertical = 0.dp)
                    .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The inner column only adds top padding above the switch and description, so the list
            // starts below the outer column's edge.
            Column(
                modifier =
                    Modifier
                        .padding(top = AppTheme.shapes.p),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The view model gets the toggle first; without pro the tap then opens the pro offer.
                switchItem(
                    modifier =
                        Modifier
                            .clip(shape = RoundedCornerShape(AppTheme.corners.extraSmall)),
                    onSwitchClick = {
                        viewModel.onEvent(SettingsAdvertisementEvent.AdsToggled(it))
                        if (!isPro.value) onAction()
                    },
                    title = stringResourceLocale(R.string.general_advertisement),
                    selected = uiState.value.advertisementEnabled,
                    drawDivider = isPro.value,
                    trailingContent = { ProBadge() },
                    showTrailingContent = !isPro.value,
                    drawSwitch = false,
                )

                // A description of -1 hides the ads text; any other value shows it
                // animated.
                AnimatedVisibility(visible = uiState.value.description != -1) {
                    // AdsTextContent receives the State object rather than its current value, so
                    // it reads uiState itself and recomposes with it.
                    AdsTextContent(uiState)
                }
            }
        }
    }
}
