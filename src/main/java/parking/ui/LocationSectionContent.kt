/*
 * Shows SessionStartConfirmationDialog for a hard-coded location, with confirm, cancel and
 * settings all wired to empty lambdas.
 */
package parking.ui

import androidx.compose.runtime.Composable
import nl.talririx.parking.domain.model.Parking4411Location

internal object LocationSectionContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Tapping any of the dialog's actions has no effect, because every callback passed here is
        // empty.
        SessionStartConfirmationDialog(
            onConfirm = {},
            onCancel = {},
            onSettings = {},
            location = Parking4411Location(
                "1", "parking", "1", 11, "1235", "236744", "423", "Handelskade", "Handelskade", "",
                51.30453, 5.43243, rate_info = "", distance = 0.0f, zone_code = "4354",
            ),
        )
    }
}
