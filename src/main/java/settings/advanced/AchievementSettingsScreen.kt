/*
 * Renders a scrollable settings screen with one switch for achievement notifications and a
 * description text under it. The switch's checked value comes from the view model's uiState flow,
 * collected as Compose state, so every emission recomposes the screen. Switch changes go to a
 * callback object built from the view model. Lifecycle events go to a second such object, which is
 * registered through ObserveLifecycleEvents. On each composition the scroll position is reported
 * upward through onUserIsScrolling.
 */
@file:JvmName("AchievementSettingsScreen")

package settings.advanced

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.mediumArrangement

import app.actions2.ContactsIconContent

import nl.talririx.R

import app.navigation4.MultiActionHandler as LifecycleEventCallback

import app.compose.wrappers2.appTheme

import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent as ObserveLifecycleEvents

import app.language.localizedStringResource

import listitem.SwitchItem as SwitchCell
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textSecondaryColor
import app.theme.surfaceColor

@Composable
@JvmName("AchievementSettings")
fun SettingsAchievement(
    modifier: Modifier = Modifier,
    viewModel: AchievementSettingsViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    // This runs during composition and reads scrollState.value, so every scroll change recomposes
    // and reports again. Any offset above 0 reports true, and being back at the top (0) reports
    // false.
    onUserIsScrolling(scrollState.value > 0)
    // remember keyed on the view model keeps the same callback instance across recompositions, so
    // the observer is not swapped on each recomposition. A different view model gets a new
    // callback.
    val onLifecycleEvent = remember(viewModel) { LifecycleEventCallback(viewModel, 2) }
    ObserveLifecycleEvents(onLifecycleEvent)

    // verticalScroll uses the same scrollState that is read above, so the reported flag matches
    // this column's scroll position.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(top = screenPadding()),
            verticalArrangement = mediumArrangement(),
            horizontalAlignment = Alignment.Start,
        ) {
            // The corners are clipped to the theme radius. onCheckedChange is remembered per view
            // model for the same reason as the lifecycle callback.
            SwitchCell(
                modifier = Modifier.clip(RoundedCornerShape(appTheme().shapes.cornerRadius)),
                title = localizedStringResource(R.string.achievement_notification),
                checked = uiState.achievementNotificationEnabled,
                onCheckedChange = remember(viewModel) { ContactsIconContent(viewModel, 2) },
            )
            Text(
                text = localizedStringResource(R.string.achievement_notification_description),
                modifier = Modifier.padding(top = smallSpacing()),
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
            )
        }
    }
}
