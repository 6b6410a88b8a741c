/*
 * Flips the sheet open or closed, deciding which way by sheetVisible rather than by the sheet's
 * own state.
 */
package app.reports.state

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun ToggleBottomSheetRoutine(
    sheetState: SheetState,
    sheetVisible: MutableState<Boolean>,
) {
    if (!sheetVisible.value) {
        // The flag is set before show() and, in the other branch, cleared only after hide(), so it
        // reads true for the whole animation.
        sheetVisible.value = true
        sheetState.show()
    } else {
        sheetState.hide()
        sheetVisible.value = false
    }
}
