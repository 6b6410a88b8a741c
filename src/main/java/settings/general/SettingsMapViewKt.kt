/*
 * Renders the map-view settings page. SettingsMapView gathers the view model's UI state, scroll
 * state, pro status and banner state, and draws a pro banner whose content is the map settings.
 * SettingsMapViewContent draws two pro-gated switches and a description of the automatic zoom
 * setting. State comes from MapViewViewModel.uiState. Switch changes go back through remembered
 * handlers that hold the view model, onProClicked and the pro state.
 */
@file:JvmName("SettingsMapViewKt")

package settings.general

import androidx.compose.runtime.mutableStateOf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import listitem.switchItemWithColors
import app.compose.util.rememberIsPro
import badges.ProBadge
import app.language.stringResourceLocale
import app.talrilio.FabRowLambda as MapViewSwitchItemAlt
import app.ui.settings.rememberSettingsProBannerState
import app.ui.settings.SettingsProBanner
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent
import nl.talririx.R
import app.theme.bodyFontSize
import app.theme.smallSpacing
import app.theme.textSecondaryColor

@Composable
fun SettingsMapView(
    modifier: Modifier = Modifier,
    viewModel: MapViewViewModel = hiltViewModel(),
    onUserIsScrolling: (isScrolling: Boolean) -> Unit,
    onAction: Function0<*>
) {
    // Collected as State so this composable recomposes on each new UI state; the State itself, not
    // its value, is passed to the banner content.
    val uiState = viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    val isPro = rememberIsPro()
    val isPresented = rememberSettingsProBannerState()
    val hasRecommendedPro = remember {
        @Suppress("UNCHECKED_CAST")
        (mutableStateOf(false))
    }

    // Runs on every recomposition, so the caller gets true once the page scrolls away from the top
    // and false again at offset 0.
    onUserIsScrolling(scrollState.value > 0)

    // Keyed on viewModel, so one observer survives recompositions and a new one is built only when
    // a different view model is passed.
    OnLifecycleEvent(
        remember(viewModel) { SettingsLifecycleObserver(viewModel) }
    )

    // Banner taps forward to onAction; mapViewBannerContent returns a content lambda that is
    // called at once with the banner's receiver scope.
    SettingsProBanner(
        state = isPresented.value,
        onProBannerClicked = { onAction() },
        visible = isPro.value,
        scrollState = scrollState,
        text = stringResource(R.string.settings_mapview_pro_banner_body_text),
        content = {
            mapViewBannerContent(
                modifier = modifier,
                scrollState = scrollState,
                viewModel = viewModel,
                state = uiState,
                onAction = onAction
            )(this)
        }
    )
}

@Composable
fun SettingsMapViewContent(
    modifier: Modifier,
    uiState: MapViewViewModel.MapViewUIState,
    viewModel: MapViewViewModel,
    onProClicked: () -> Unit
) {
    val isPro = rememberIsPro()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val isNorthUpEnabled = stringResourceLocale(R.string.north_always_up)
        // Non-pro users always see north-up as off: a stored true with isPro false renders an
        // unchecked switch.
        val isAlwaysNorthEnabled = if (isPro.value) {
            uiState.isAlwaysNorthEnabled
        } else {
            false
        }

        // Both switches are interactive only when isPro is true; handlers are remembered on isPro,
        // onProClicked and viewModel so recompositions reuse them.
        switchItemWithColors(
            onCheckedChange = remember(isPro, onProClicked, viewModel) {
                NorthUpToggleHandler(
                    onProClicked,
                    viewModel,
                    isPro
                ) as (Boolean) -> Unit
            },
            text = isNorthUpEnabled,
            checked = isAlwaysNorthEnabled,
            interactive = isPro.value,
            icon = { ProBadge(isPro = isPro.value) }
        )

        val isAutomaticZoomEnabled = stringResourceLocale(R.string.automatic_zoom)
        // Unlike north-up, checked here shows the stored automatic zoom value directly, even for
        // non-pro users.
        switchItemWithColors(
            onCheckedChange = remember(isPro, onProClicked, viewModel) {
                MapViewSwitchItemAlt(
                    second = viewModel,
                    state = isPro,
                    first = onProClicked,
                    kind = 1
                )
            },
            text = isAutomaticZoomEnabled,
            checked = uiState.isAutomaticZoomEnabled,
            interactive = isPro.value,
            icon = { ProBadge(isPro = isPro.value) }
        )
    }

    // The description sits below the column of switches, not inside it
    val descriptionTextId =
        if (uiState.isAutomaticZoomEnabled) {
            R.string.automatic_zoom_on_description_text
        } else {
            R.string.automatic_zoom_off_description_text
        }
    // The text follows the zoom switch: true picks the "on" explanation, false the "off" one.
    val descriptionText = stringResourceLocale(id = descriptionTextId)
    Text(
        modifier = Modifier.padding(top = smallSpacing()),
        text = descriptionText,
        color = textSecondaryColor(),
        fontSize = bodyFontSize(),
        fontWeight = FontWeight.W400,
        lineHeight = 21.sp
    )
}
