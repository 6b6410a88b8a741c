/*
 * Compose screen for parking settings: it collects the parking view model's UI state, shows one
 * switch bound to the parking suggestion setting plus an explanatory text, and tells its caller
 * whether the list is scrolled.
 */
package settings.general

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
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.language.stringResourceLocale
import listitem.SwitchItem
import nl.talririx.R
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textSecondaryColor
import app.theme.mediumClip
import app.theme.surfaceColor

@Composable
fun SettingsParking(
    modifier: Modifier = Modifier,
    viewModel: SettingsParkingViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit
) {
    val state by viewModel.uiState.collectAsState()

    val scrollState = rememberScrollState()
    // Runs on every composition; reading scrollState.value here makes the screen recompose as
    // scrolling changes, so the callback gets true once the content has moved off its top and
    // false back at zero.
    onUserIsScrolling(scrollState.value > 0)
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsParkingContent(
            state = state,
            viewModel = viewModel
        )
    }
}

@Composable
fun SettingsParkingContent(
    modifier: Modifier = Modifier,
    state: SettingsParkingViewModel.ParkingUIState,
    viewModel: SettingsParkingViewModel
) {
    Column(
        modifier = mediumClip(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The switch calls setParkingSuggestionEnabled, which stores the value and updates the
        // flow; checked then follows the new state rather than holding its own.
        SwitchItem(
            checked = state.parkingSuggestionEnabled,
            onCheckedChanged = viewModel::setParkingSuggestionEnabled,
            label = stringResourceLocale(id = R.string.parking_suggestion)
        )
    }

    // This Text is outside the clipped Column, so both are emitted into the caller's scrolling
    // Column and the description sits below the clipped card, not inside it.
    Text(
        text = stringResourceLocale(id = R.string.parking_4411_suggestion_settings_description),
        modifier = Modifier.padding(top = smallSpacing()),
        color = textSecondaryColor(),
        fontSize = bodyFontSize(),
        fontWeight = FontWeight.W400,
        lineHeight = 21.sp
    )
}
