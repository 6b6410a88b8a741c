/*
 * Column-scoped wrapper that shows the parking history bottom sheet content with the given
 * navigation controller.
 */
package parking.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun ColumnScope.HistorySheetContent(controller: NavHostController) {
    ParkingHistoryBottomSheetContent(navController = controller)
}
