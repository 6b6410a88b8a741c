/*
 * Draws a scrollable settings page with one switch that turns trip logging notifications on or
 * off, and a description below it that follows the switch. The checked value and the description
 * both come from the Boolean state of ReportViewModel, collected as Compose state, so each change
 * to that state recomposes the page. Tapping the switch only calls toggleTalveRa. The switch moves
 * when the view model's state changes, since checked is bound to the state rather than kept
 * locally.
 */
@file:JvmName("SettingsTalveRaAlertKt")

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
 * Alert to enable / disable trip logging notifications
 *
 * @param modifier [Modifier]
 * @param viewModel [ReportViewModel]
 * @param onUserIsScrolling Callback to indicate if the user is scrolling the screen or not
 */
@Composable
fun SettingsTalveRaAlert(
    modifier: Modifier = Modifier,
    viewModel: ReportViewModel = hiltViewModel(),
    onUserIsScrolling: (isScrolling: Boolean) -> Unit,
) {
    val isAlertVisible by viewModel.state.collectAsState()
    val scrollState = rememberScrollState()

    // This is called on every recomposition. It passes true whenever the scroll offset is above 0
    // and false at the top. Reading the offset here makes the composable recompose while the user
    // scrolls.
    onUserIsScrolling.invoke(scrollState.value > 0)

    // Padding is applied before verticalScroll, so the side margins stay in place and only the
    // content inside them scrolls.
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
                onCheckedChange = { viewModel.toggleTalveRa() },
                text = stringResourceLocale(id = R.string.trip_logging_notification_settings),
                checked = isAlertVisible
            )
        }
        // The description text uses the same state value as the switch, so it can never disagree
        // with the switch.
        Text(
            text = if (isAlertVisible) {
                stringResourceLocale(id = R.string.settings_trip_logging_alert_desc)
            } else {
                stringResourceLocale(id = R.string.settings_trip_logging_alert_desc_off)
            },
            modifier = Modifier.padding(top = pagePadding()),
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp
        )
    }
}
