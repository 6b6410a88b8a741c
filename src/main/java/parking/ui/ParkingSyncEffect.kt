/*
 * Collapses the sheet through collapseSheet only while visibleState is true. It reads the state
 * once per call, so a later change needs another call.
 */
package parking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import sheet.BottomSheetState

suspend fun ParkingSyncEffect(
    visibleState: State<Boolean>,
    scaffoldSheetState: BottomSheetState<SheetValue>,
    shownState: MutableState<Boolean>
) {
    if (visibleState.value) {
        collapseSheet(scaffoldSheetState = scaffoldSheetState, shownState = shownState)
    }
}
