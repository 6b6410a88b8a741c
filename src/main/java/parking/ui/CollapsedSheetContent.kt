/*
 * Renders ShowParkingDetails with fixed values: an idle UI state, a hard-coded location, a sample
 * plate and a no-op lambda for every callback. The sheet scaffold state is built here from a
 * remembered sheet state, so it is kept across recompositions of this content.
 */
package parking.ui

import androidx.compose.runtime.Composable
import contentsheet.rememberContentSheetScaffoldState
import contentsheet.rememberContentSheetState
import java.util.Date
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Location

internal object CollapsedSheetContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The inner sheet state starts at SheetValue2.Expanded and is given a lambda that returns
        // true for any input.
        val sheetState = rememberContentSheetScaffoldState(
            rememberContentSheetState(SheetValue2.Expanded, { true })
        )
        // Passes isEditable false and isExpanded true; the plate's Date() is taken anew on each
        // composition that runs this call.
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
            licensePlate = LicensePlate("NR-951-D", "", 0, Date()),
            isEditable = false,
            isExpanded = true,
        )
    }
}
