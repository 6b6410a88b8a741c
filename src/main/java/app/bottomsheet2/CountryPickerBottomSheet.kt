/*
 * Shows a modal bottom sheet with a scrolling country picker over the caller's content. The view
 * model's uiState decides whether the sheet is open: Loading and Visible show it, and Dismissed
 * hides it. When the user dismisses the sheet, the view model hears of it through close(). The
 * sheet body lists the countries from UserCountries, minus one id, with each shown as its flag and
 * display name. The same picker state goes to both the picker and the header.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.buttons.Picker
import app.ui.buttons.rememberPickerState
import kotlinx.coroutines.launch
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmx.R
import app.bottomsheet2.CountryPickerViewModel.CountryPickerSheetState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CountryPickerBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: CountryPickerViewModel,
    content: @Composable () -> Unit,
) {
    // This scope is tied to this composition and runs the sheet's suspending show and hide
    // animations.
    val coroutineScope = rememberCoroutineScope()
    val uiState by viewModel.uiState.collectAsState()
    // The sheet starts hidden and only opens once the when block below sees a Loading or Visible
    // state.
    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { newValue ->
            if (newValue == ModalBottomSheetValue.Hidden) {
                // Any move to Hidden, such as a swipe down or a scrim tap, tells the view model
                // first. The lambda then returns true, so every change goes ahead.
                viewModel.close()
            }
            true
        },
    )

    // Any other state leaves the sheet where it is.
    when (uiState.state) {
        is CountryPickerSheetState.Loading, is CountryPickerSheetState.Visible -> {
            // The effect's key never changes, so it runs when this branch enters composition. A
            // move from Loading to Visible stays in the same branch and does not run show again.
            LaunchedEffect(true) {
                coroutineScope.launch {
                    bottomSheetState.show()
                }
            }

        }
        is CountryPickerSheetState.Dismissed -> {
            LaunchedEffect(true) {
                coroutineScope.launch {
                    bottomSheetState.hide()
                }
            }
        }
        else -> Unit
    }

    // The sheet colours are transparent, so the sheet content draws its own surface. The scrim is
    // the theme black at 60% opacity.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetElevation = ModalBottomSheetDefaults.Elevation,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = FMXTheme.colors.black.copy(alpha = 0.6f),
        sheetContent = { CountryPickerBottomSheetContent(viewModel = viewModel) },
        content = { content() },
    )
}

@Composable
fun CountryPickerBottomSheetContent(
    modifier: Modifier = Modifier,
    viewModel: CountryPickerViewModel,
) {
    // Each entry is the flag, two spaces, then the display name, in the order getAllCountries
    // returns them.
    val countriesList = ArrayList<String>()
    // Country id 37 is left out of the picker
    UserCountries.getAllCountries()
        .filter { it != 37 }
        .forEach { countriesList.add("${UserCountries.getFlag(it)}  ${UserCountries.getCountryDisplayName(it)}") }

    // Five rows show at once, and the picker starts on the first entry of the filtered list.
    val pickerState = rememberPickerState()

    NonSwipeableBottomSheet(
        content = {
            Text(
                text = stringResource(id = R.string.signup_adjust_location_select_country_title)
            )
            Spacer(
                modifier = modifier.height(24.dp)
            )
            Text(
                text = stringResource(id = R.string.signup_adjust_location_select_country_description)
            )
            Spacer(
                modifier = modifier.height(16.dp)
            )
            Picker(
                pickerState = pickerState,
                items = countriesList,
                visibleItems = 5,
                containerModifier = Modifier,
                startIndex = 0,
                modifier = modifier,
                style = TextStyle()
            )
            Spacer(
                modifier = modifier.height(24.dp)
            )
        },
        header = {
            CountryPickerBottomSheetContent(modifier, viewModel, pickerState)
        }
    )
}
