/*
 * Shows the route suggestion setting screen: an illustration and a switch grouped in a themed
 * block, with a description below, all inside a vertically scrolling column. The switch reads the
 * repository's melsaVikEnabled preference flow and writes through the view model's setMelsaVik, so
 * the stored preference alone decides the checked state. As on the do-not-disturb screen, whether
 * the column is scrolled away from the top is passed to onUserIsScrolling.
 */
@file:JvmName("SettingsMelsaVikKt")

package settings.advanced

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import listitem.switchItemWithColors
import app.language.stringResourceLocale
import app.theme.bodyFontSize
import app.theme.mediumArrangement
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textSecondaryColor
import app.theme.themedBlock
import app.theme.surfaceColor

@Composable
fun SettingsMelsaVik(
    modifier: Modifier = Modifier,
    viewModel: AdvancedSettingsViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
) {
    // collectAsState starts at false, so the switch shows off until the flow delivers the stored
    // value.
    val state by viewModel.repository.melsaVikEnabled.flow.collectAsState(false)
    val scrollState = rememberScrollState()
    onUserIsScrolling(scrollState.value > 0)
    // Background comes before padding so the surface color covers the padded edges, and padding
    // comes before verticalScroll so the horizontal inset stays fixed while content scrolls inside
    // it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = themedBlock(Modifier.padding(top = screenPadding())),
            verticalArrangement = mediumArrangement(),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .background(AppTheme.colors().background().secondary()),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription marks the picture as decorative, so accessibility
                // services skip it; it fills the width inside its padding on the secondary-colored
                // box.
                Image(
                    painter = painterResource(id = R.drawable.route_suggestion),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            vertical = screenPadding(),
                            horizontal = AppTheme.dimensions().padding().horizontal()
                        )
                        .fillMaxWidth()
                )
            }
            // The switch never flips locally. It only moves once setMelsaVik is stored and
            // the preference flow emits the new value.
            switchItemWithColors(
                onCheckedChange = { viewModel.setMelsaVik(it) },
                text = stringResourceLocale((R.string.show_route_suggestion)),
                checked = state,
            )
        }
        // Placed outside the themed block so the description sits below it rather than inside its
        // styling.
        Text(
            text = stringResourceLocale((R.string.route_suggestion_description)),
            modifier = Modifier.padding(top = smallSpacing()),
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp
        )
    }
}
