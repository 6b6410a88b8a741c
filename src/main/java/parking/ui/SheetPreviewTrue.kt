/*
 * Preview entry that draws the empty-state sheet content with true passed as its flag.
 */
package parking.ui

import androidx.compose.runtime.Composable

object SheetPreviewTrue {
    @Composable
    operator fun invoke() = ParkingHistoryBottomSheetContentEmptyState(true)
}
