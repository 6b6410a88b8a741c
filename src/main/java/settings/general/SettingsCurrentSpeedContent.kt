/*
 * Shows the current-speed setting inside a scrolling, padded column: a preview image in a themed
 * block, a switch and a subtitle. The switch only reflects isVisible and, for pro users, passes
 * each toggle to the view model as a coroutine; for other users it is disabled and toggles are
 * dropped.
 */
package settings.general

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.items.DefaultItem
import app.language.LocaleStringResources
import listitem.SwitchItem
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textSecondaryColor
import app.theme.themedBlock
import app.theme.surfaceColor
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Composable
internal fun BoxScope.SettingsCurrentSpeedContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    isPro: Boolean,
    viewModel: ReportViewModel,
    uiScope: Function0<*>,
    isVisible: State<Boolean>,
) {
    // Background comes before padding so the surface color fills the whole width, and scrolling
    // comes last so the horizontal padding stays around the scrolled content.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(surfaceColor())
                .padding(
                    horizontal = screenPadding(),
                ).verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The preview is fixed at 160dp and the image fills that area; with a null
        // contentDescription, accessibility services treat it as decorative.
        DefaultItem(
            modifier =
                themedBlock(Modifier
                        .padding(top = screenPadding())
                        .height(160.dp)),
            centerContent = {
                Image(
                    painter = painterResource(R.drawable.style_current_speed),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            },
            endContent = {},
        )
        // The checked state is read from isVisible during composition, so the switch does not move
        // on a tap by itself; it follows only when whatever backs isVisible changes.
        SwitchItem(
            modifier =
                Modifier
                    .padding(top = screenPadding())
                    .clip(RoundedCornerShape(AppTheme.corners.rounded))
                    .semantics {},
            checked = isVisible.value,
            onCheckedChange = { isOn ->
                if (isPro) {
                    // Pro is checked here as well as through enabled, so a callback fired for a
                    // non-pro user never reaches the view model; the coroutine runs in the view
                    // model's scope, so it keeps going if this composable leaves composition.
                    viewModel.viewModelScope.launch { ShowCurrentSpeedChangedCoroutine(viewModel, isOn)() }
                }
            },
            title = LocaleStringResources.stringResourceLocale(id = R.string.settings_current_speed),
            enabled = isPro,
        )
        // Line height stays at 21.sp whatever bodyFontSize returns.
        Text(
            text = LocaleStringResources.stringResourceLocale(id = R.string.settings_current_speed_subtitle),
            modifier = Modifier.padding(top = smallSpacing()),
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )
    }
}
