/*
 * Suspends until the sheet's hide animation ends, then records the sheet as not visible.
 */
package app.reports.state

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun HideBottomSheetRoutine(
    sheetState: SheetState,
    sheetVisible: MutableState<Boolean>,
) {
    sheetState.hide()
    sheetVisible.value = false
}
