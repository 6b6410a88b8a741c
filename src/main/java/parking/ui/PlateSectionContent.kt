/*
 * Renders DetailsContent on its own with an idle state, a hard-coded location, a sample plate and
 * no-op callbacks. No sheet state is involved.
 */
package parking.ui

import androidx.compose.runtime.Composable
import java.util.Date
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Location

internal object PlateSectionContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // DetailsContent takes no sheet state, onCancel or onSheetChange, so only the detail body
        // is drawn, editable and with isExpanded true.
        DetailsContent(
            uiState = ParkingDetailsViewModel.UiState.IdleState,
            onEditLabel = {},
            onEditPlate = {},
            onStartSession = {},
            onStopSession = {},
            location = Parking4411Location(
                "1", "parking", "1", 11, "1235", "236744", "423", "Handelskade", "Handelskade", "",
                51.30453, 5.43243, rate_info = "", distance = 0.0f, zone_code = "4354",
            ),
            licensePlate = LicensePlate("NR-951-D", "", 0, Date()),
            isEditable = true,
            isExpanded = true,
        )
    }
}
