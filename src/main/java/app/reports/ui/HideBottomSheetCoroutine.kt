/*
 * Suspends while the sheet animates closed and only afterwards sets the visibility flag to false.
 */
package app.reports.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideBottomSheet(
    sheetState: SheetState,
    visibleState: MutableState<Boolean>
) {
    sheetState.hide()
    visibleState.value = false
}
