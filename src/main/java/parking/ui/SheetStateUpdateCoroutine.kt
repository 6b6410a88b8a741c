/*
 * Suspends while ParkingNavGraphEntry.collapseSheet runs with the given sheet state and flag.
 */
package parking.ui

import androidx.compose.runtime.MutableState
import sheet.BottomSheetState

suspend fun sheetStateUpdate(
    sheetState: BottomSheetState<BottomSheetValue>,
    shouldShow: MutableState<Boolean>,
) {
    ParkingNavGraphEntry.collapseSheet(sheetState, shouldShow)
}
