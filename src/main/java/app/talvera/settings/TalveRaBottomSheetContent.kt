package app.talvera.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import app.compose.wrappers2.FMXTheme

/**
 * Displays the device type selection bottom sheet for the Trip Logging feature.
 *
 * It observes the sheet visibility and the device type from the settings view model and updates the UI accordingly.
 *
 * @param viewModel The settings fragment whose view model provides the device type and sheet visibility state.
 * @param composeView The compose view hosting the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TalveRaBottomSheetContent(viewModel: TalveRaSettingsFragment, composeView: ComposeView) {
    // With skipPartiallyExpanded set, the sheet opens straight to fully expanded and never stops
    // at a half-height state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isVisible = viewModel.settingsViewModel.isDeviceTypeSheetVisible.collectAsStateWithLifecycle()
    // Starts hidden on first composition and is kept apart from the view model flag, so the sheet
    // is shown only once the effect below has acted.
    val isVisibleState = remember { mutableStateOf(false) }
    val deviceType = viewModel.settingsViewModel.selectedDeviceType.collectAsStateWithLifecycle()

    // Keyed on the flag's value, so each change cancels the running effect and starts a new one.
    LaunchedEffect(isVisible.value) {
        app.talvera.settings.SheetVisibilityEffect(composeView, sheetState, isVisible, isVisibleState)
    }

    FMXTheme(DarkThemeFlow.darkThemeFlow) {
        TripSettingsSheetContent(isVisibleState, viewModel, sheetState,  deviceType)
    }
}
