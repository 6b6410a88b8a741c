/*
 * Renders ShowParkingDetails with an idle state, a hard-coded location, no-op callbacks and no
 * license plate. The sheet scaffold state wraps a remembered sheet state that starts expanded.
 */
package parking.ui

import androidx.compose.runtime.Composable
import contentsheet.rememberContentSheetScaffoldState
import contentsheet.rememberContentSheetState
import nl.talririx.parking.domain.model.Parking4411Location

internal object ExpandedSheetNoPlateContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val sheetState = rememberContentSheetScaffoldState(
            rememberContentSheetState(SheetValue2.Expanded, { true })
        )
        // licensePlate is null while isEditable is true, so this combines the no-plate path with
        // the editable layout.
        ShowParkingDetails(
            uiState = ParkingDetailsViewModel.UiState.IdleState,
            onEditLabel = {},
            onEditPlate = {},
            onStartSession = {},
            onStopSession = {},
            onCancel = {},
            onSheetChange = {},
            sheetState = sheetState,
            location = Parking4411Location(
                "1", "parking", "1", 11, "1235", "236744", "423", "Handelskade", "Handelskade", "",
                51.30453, 5.43243, rate_info = "", distance = 0.0f, zone_code = "4354",
            ),
            licensePlate = null,
            isEditable = true,
            isExpanded = true,
        )
    }
}
