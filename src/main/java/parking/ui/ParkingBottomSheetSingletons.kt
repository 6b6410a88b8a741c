/*
 * Holds shared composable lambdas for the parking bottom sheet: one empty header and one that
 * renders a preview. The preview builds a collapsed sheet state, a sample expanded sheet model
 * with a fixed plate, and a remembered nav controller. It then draws ParkingBottomSheet with empty
 * callbacks, except for the one that animates the sheet.
 */
package parking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import sheet.rememberAnimatedState
import sheet.rememberAnimatedStateCollector
import uistate.BottomSheetUiModel
import uistate.ParkingSheetUiState

/** Cached composable lambda singletons for the parking bottom sheet. */
internal object ParkingBottomSheetSingletons {
    val headerLambda: @Composable (PaddingValues) -> Unit = { }
    val previewLambda: @Composable () -> Unit = { ParkingSheetPreview() }
}

@Composable
private fun ParkingSheetPreview() {
    val sheetValue = BottomSheetValue.Collapsed
    val sheetState = rememberAnimatedStateCollector(rememberAnimatedState(sheetValue, { true }))
    val sheetModel = BottomSheetUiModel.Expanded(
        license = nl.talririx.parking.domain.model.LicensePlate(
            licensePlate = "NR-951-D",
            zoneNumber = "",
            remainingMinutes = 0,
            expirationDate = java.util.Date(),
        ),
    )
    var uiState = ParkingSheetUiState(sheetModel = sheetModel)
    val scope = rememberCoroutineScope()
    // Keyed on uiState, so ExtraSettingsViewModel is created again whenever a different state
    // object is passed.
    LaunchedEffect(uiState) {
        ExtraSettingsViewModel(uiState)
    }
    val controller = rememberNavController()

    // Arguments are positional; the only working callback launches sheetState.animateTo in a
    // coroutine from the remembered scope.
    ParkingBottomSheet(
        Modifier,
        uiState,
        controller,
        {},
        {},
        { value -> scope.launch { sheetState.animateTo(value) } },
        {},
        {},
        {},
        {},
        true,
        {},
        {},
        true,
        sheetState,
    )
}
