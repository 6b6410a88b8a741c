/*
 * Composable block that shows ParkingOnboardingBottomSheet with a fresh nav controller, empty
 * callbacks, and a host state wrapping a standard sheet state that starts Expanded. The remembered
 * SheetValueConfirmation is reused across recompositions.
 */
package parking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import bottomsheet.rememberBottomSheetHostState
import bottomsheet.rememberStandardBottomSheetState
import sheetconfirmation.SheetValueConfirmation

class ParkingOnboardingSheetHost : @Composable () -> Unit
{
    @Composable
    override
    fun invoke() {
        val confirmValueChange = remember { SheetValueConfirmation(9) }
        val sheetState =
            rememberBottomSheetHostState(
                rememberStandardBottomSheetState(
                    SheetValue3.Expanded,
                    confirmValueChange,
                ),
            )
        // The controller is created and remembered in this composition, not taken from an outer
        // one.
        val navController = rememberNavController()
        ParkingOnboardingBottomSheet(
            Modifier,
            navController,
            {},
            {},
            sheetState,
        )
    }

    companion object {
        val instance = ParkingOnboardingSheetHost()
    }
}
