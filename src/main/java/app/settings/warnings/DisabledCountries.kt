/*
 * Shows a scrollable settings screen with one switch per country entry from the view model's
 * state, and a description text below the switches. A switch is drawn on when its entry's disabled
 * flag is false. Changing a switch passes that entry to toggleCountry. On each recomposition the
 * screen reports through onUserIsScrolling whether the scroll offset is above zero.
 */
package app.settings.warnings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import androidx.compose.foundation.layout.Row
import listitem.switchItemWithDimensions
import app.ui.theme.textColor
import app.theme.mediumClip
import app.theme.screenPadding
import app.theme.surfaceColor
import nl.talririx.R

@Composable
fun DisabledCountries(
    modifier: Modifier,
    disabledCountriesViewModel: DisabledCountriesViewModel,
    onUserIsScrolling: (Boolean) -> Unit
) {
    val scrollState = rememberScrollState()
    // collectAsState subscribes to the view model's StateFlow, so any new list or loading value
    // recomposes the rows below.
    val uiState = disabledCountriesViewModel.uiState.collectAsState()
    // Reading scrollState.value here makes this composable recompose as the offset changes. The
    // callback is called on every recomposition, not only when the flag flips: offset 0 gives
    // false, and an offset of 1 or more gives true.
    val isScrolling = scrollState.value > 0
    onUserIsScrolling(isScrolling)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding(), vertical = 0.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = mediumClip(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every switch is disabled while loading is true. No new toggle can start until the
            // running fetch has written its result and cleared the flag.
            uiState.value.allCountries.forEach { country ->
                val label = DisabledCountryRow(country)
                // The new checked value from onCheckedChange is ignored and the whole entry is
                // handed over, so the view model decides the new state. The switch moves only when
                // a new uiState arrives.
                switchItemWithDimensions(modifier = Modifier, checked = !country.disabled, onCheckedChange = {
                    disabledCountriesViewModel.toggleCountry(country)
                }, leadingContent = { Row { label() } }, enabled = !uiState.value.loading)
            }
        }
        // The description is placed outside the inner column, so it scrolls with the list.
        Text(
            stringResourceLocale(R.string.border_crossings_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = screenPadding()),
            color = textColor(),
            style = AppTheme.bodySmall.copy(fontWeight = FontWeight.W400)
        )
    }
}
