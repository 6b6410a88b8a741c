/*
 * Preview entry that draws the empty-state sheet content with false passed as its flag.
 */
package parking.ui

import androidx.compose.runtime.Composable

object SheetPreviewFalse {
    @Composable
    operator fun invoke() = ParkingHistoryBottomSheetContentEmptyState(false)
}
