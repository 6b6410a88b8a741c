/*
 * Draws a scrollable settings page with one switch that turns achievement messages on or off, and
 * a description below it that follows the switch. The switch's checked value and the description
 * both read the view model's Boolean state, collected as Compose state, so every state change
 * recomposes the page. Tapping the switch only calls toggleReachAchievement. The switch shows its
 * new position once that state changes, because checked is bound to the state rather than held
 * locally.
 */
@file:JvmName("SettingsAchievementsAlertKt")

package settings.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.language.stringResourceLocale
import listitem.switchItemWithColors
import nl.talririx.R
import settings.clipWithRoundedCorners
import settings.themeColorValue
import settings.screenHorizontalPadding
import settings.pagePadding
import app.theme.textSecondaryColor
import app.theme.bodyFontSize

/**
 * Alert to enable / disable achievement messages
 *
 * @param modifier [Modifier]
 * @param viewModel [SettingsViewModel]
 * @param onUserIsScrolling Callback to indicate if the user is scrolling the screen or not
 */
@Composable
fun SettingsAchievementsAlert(
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = hiltViewModel(),
    onUserIsScrolling: (isScrolling: Boolean) -> Unit,
) {
    val isAlertVisible by viewModel.state.collectAsState()
    val scrollState = rememberScrollState()

    // This runs on every recomposition. It reports true once the page is scrolled any distance
    // from the top and false at offset 0. Reading scrollState.value here makes the composable
    // recompose as the offset changes.
    onUserIsScrolling.invoke(scrollState.value > 0)

    // The scroll modifier comes after the background and padding, so the padding stays fixed while
    // the content scrolls inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(themeColorValue())
            .padding(horizontal = screenHorizontalPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.clipWithRoundedCorners(),
            verticalArrangement = Arrangement.spacedBy(Dp(value = 2.0f)),
            horizontalAlignment = Alignment.Start
        ) {
            switchItemWithColors(
                onCheckedChange = { viewModel.toggleReachAchievement() },
                text = stringResourceLocale(id = R.string.reach_an_achievement),
                checked = isAlertVisible
            )
        }
        // The on or off text is chosen from the same state as the switch, so the two always agree.
        Text(
            text = if (isAlertVisible) {
                stringResourceLocale(id = R.string.achievement_settings_alert_desc)
            } else {
                stringResourceLocale(id = R.string.achievement_settings_alert_desc_off)
            },
            modifier = Modifier.padding(top = pagePadding()),
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp
        )
    }
}
