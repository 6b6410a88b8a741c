/*
 * Builds the overlay settings screen: a scrollable column of a header, a pro-gated overlay switch
 * and explanatory text, wrapped in a pro banner. The view model's uiState drives the switch, and
 * the same scroll state feeds the banner, the column and the scrolling callback. A lifecycle
 * observer and the switch handler are remembered objects, rebuilt only when their keys change, so
 * a recomposition does not replace them.
 */
package settings.advanced

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import components.SettingsHeader
import components.SettingsSwitchToggle
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent
import nl.talririx.R
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState as rememberProBannerState
import app.language.stringResource
import app.compose.util.rememberIsPro
import app.compose.wrappers2.AppTheme
import app.dialogs5.ConfirmationDialogViewModel
import app.compose.wrappers2.titleSize
import settings.advanced.OverlayPermissionObserver as OverlayLifecycleHandler
import settings.advanced.IntSizeStateSetter as MutableStateSetter
import settings.advanced.PermissionToggleHandler as OverlayToggleHandler

@Composable
fun SettingsOverlay(
        modifier: Modifier.Companion = Modifier,
        viewModel: OverlaySettingsViewModel = hiltViewModel(),
        confirmationDialogViewModel: ConfirmationDialogViewModel,
        onUserIsScrolling: (Boolean) -> Unit,
        onScrollCallback: Function0<*>,
) {
    val uiState by viewModel.uiState.collectAsState()

    val scrollState = rememberScrollState()
    // This runs on every recomposition and reads scrollState.value, so each scroll change
    // recomposes and reports true once the content has moved past the top.
    onUserIsScrolling(scrollState.value > 0)

    val overlayIconState = remember { mutableStateOf(0) }

    val proBannerState = rememberProBannerState()
    val proEnabled = rememberIsPro()

    // The observer is remembered on both view models, so a new one is created only when either of
    // them changes.
    OnLifecycleEvent(
            remember(viewModel, confirmationDialogViewModel) {
                OverlayLifecycleHandler(viewModel, confirmationDialogViewModel)
            }
    )

    val bodyText = stringResource(R.string.settings_overlay_pro_banner_body_text)
    // The setter is created once, holding overlayIconState and 0. It is cast to (IntSize) -> Unit
    // below, so it must implement that function type or the cast throws.
    val overlayIconLambda = remember { MutableStateSetter(overlayIconState, 0) }

    SettingsProBanner(
            state = proBannerState.value,
            onProBannerClicked = { onScrollCallback() },
            onClose = overlayIconLambda as (IntSize) -> Unit,
            visible = proEnabled.value,
            scrollState = scrollState,
            text = bodyText,
    ) {
        // The column scrolls with the same scrollState that the banner receives, so both see the
        // same offset.
        Column(
                modifier =
                        modifier.fillMaxSize()
                                .background(AppTheme.colors.background.primary)
                                .padding(horizontal = AppTheme.dimens.padding.medium)
                                .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
                SettingsHeader(
                        modifier = Modifier.fillMaxWidth().padding(bottom = AppTheme.dimens.normal),
                        title = stringResource(R.string.common_overlay),
                        enabled = false,
                )

                Spacer(modifier = Modifier.height(AppTheme.dimens.small))

                // Without pro, the switch shows a pro badge and is disabled; its checked state
                // always mirrors uiState.overlayEnabled.
                SettingsSwitchToggle(
                        modifier = Modifier.fillMaxWidth().padding(bottom = AppTheme.dimens.normal),
                        title = stringResource(R.string.common_overlay_settings),
                        showProBadge = !proEnabled.value,
                        checked = uiState.overlayEnabled,
                        enabled = proEnabled.value,
                        onCheckedChange = remember(proEnabled, viewModel, confirmationDialogViewModel, onScrollCallback) {
                            // The handler gets the proEnabled state holder itself rather than a
                            // snapshot of its value, and it is rebuilt only when one of the four
                            // keys changes.
                            OverlayToggleHandler(viewModel, confirmationDialogViewModel, onScrollCallback, proEnabled)
                        },
                        icon = SettingsOverlayLambdas.switchItemLambda,
                        showDivider = false,
                )

                Text(
                        text = stringResource(R.string.settings_overlay),
                        modifier = Modifier.padding(top = AppTheme.dimens.large),
                        color = AppTheme.colors.text.primary,
                        fontSize = AppTheme.typography.titleSize,
                        fontWeight = FontWeight.W400,
                        lineHeight = 21.sp
                )

                // This leaves 70 dp of empty space after the text at the bottom of the scrolled
                // content.
                Spacer(modifier = Modifier.height(70.dp))
        }
    }
}
