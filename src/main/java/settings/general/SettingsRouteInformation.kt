/*
 * Renders the route-information settings screen as a pro banner that wraps a scrolling column with
 * a header item, a show-on-map switch and a description. UI state is collected from the view
 * model's flow. Switch toggles go to a remembered SwitchToggleAction built from the view model,
 * onAction and that state. The switch is enabled only when isPro is true, and the banner's
 * visibility reads the same flag. The scroll position is reported upward on every recomposition.
 */
package settings.general

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bottomsheet2.SwitchToggleAction
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import app.reports.ui.LayoutBoundsCallback
import app.ui.items.DefaultItem
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import listitem.switchItemWithColors
import badges.ProBadge
import nl.talririx.R
import app.theme.bodyFontSize
import app.theme.dividerColor
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textSecondaryColor
import app.theme.themedBlock
import app.theme.surfaceColor

@Composable
fun SettingsRouteInformation(
    modifier: Modifier = Modifier,
    viewModel: RouteInformationViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
    onAction: Function0<*>?
) {
    // Shared by the banner and the inner column, so both track one scroll position.
    val scrollState = rememberScrollState()
    val context: Context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()

    // Runs on each recomposition. Reading scrollState.value here makes this composable recompose
    // as the user scrolls, so the callback gets true once the offset is above zero and false again
    // back at the top.
    onUserIsScrolling(scrollState.value > 0)

    // Pixel count that starts at 0 and is remembered so it survives recomposition. Only the close
    // callback below receives it.
    val pixelSize = remember { mutableStateOf(0) }

    val any = rememberSettingsProBannerState()
    SettingsProBanner(
        state = any.value,
        onProBannerClicked = { onAction?.invoke() },
        onClose = remember {
            // Built once, since this remember has no keys, so the callback keeps the same
            // pixelSize holder for the life of this composable.
            LayoutBoundsCallback(pixelSize, 1)
        },
        visible = uiState.value.isPro,
        scrollState = scrollState,
        text = LocaleStringResources.stringResourceLocale(R.string.settings_route_information_pro_banner_body_text),
        content = {
            Column(
                modifier = modifier.fillMaxSize()
                    .background(color = surfaceColor())
                    .padding(horizontal = screenPadding())
                    .verticalScroll(scrollState)
            ) {
                DefaultItem(
                    modifier = themedBlock(Modifier.padding(top = screenPadding())).background(color = dividerColor()),
                    horizontalPadding = 0.dp,
                    startContent = SettingsComposableSingletons.itemLeadingContent,
                    centerContent = SettingsComposableSingletons.itemContent
                )
                Spacer(modifier = Modifier.height(AppTheme.sizes().spacing.medium))

                val itemModifier = Modifier.clip(shape = RoundedCornerShape(AppTheme.sizes().cornerRadius.medium))
                // Rebuilt when the state holder, the view model or onAction changes. The switch
                // lambda below forwards each new checked value into it.
                val function0Instance = remember(uiState, viewModel, onAction) {
                    SwitchToggleAction(viewModel, onAction, 1, uiState)
                }
                val itemText = LocaleStringResources.stringResourceLocale(R.string.show_on_map)
                val result = uiState.value
                val isRouteInformationEnabled = result.isRouteInformationEnabled
                // Despite the name, this is the pro flag, not the switch position. It drives
                // enabled and the badge, while checked comes from isRouteInformationEnabled.
                val switchChecked = uiState.value.isPro

                switchItemWithColors(
                    itemModifier,
                    { function0Instance(it) },
                    text = itemText,
                    checked = isRouteInformationEnabled,
                    enabled = switchChecked,
                    icon = { ProBadge(isPro = switchChecked) },)
                Text(
                    text = LocaleStringResources.stringResourceLocale(R.string.reports_ahead_settings_description),
                    modifier = Modifier.padding(top = smallSpacing()),
                    color = textSecondaryColor(),
                    fontSize = bodyFontSize(),
                    fontWeight = FontWeight.W400,
                    lineHeight = 21.sp
                )
            }
        }
    )
}
