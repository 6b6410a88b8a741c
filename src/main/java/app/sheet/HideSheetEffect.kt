/*
 * Suspends until hideSheet finishes with the given sheet and view model, so it must run in a
 * coroutine.
 */
package app.sheet

import androidx.compose.material3.SheetState
import nl.talririx.fmx.activities.main.SignalViewModel

suspend fun HideSheetEffect(
    sheetState: SheetState,
    viewModel: SignalViewModel
) {
    hideSheet(sheetState, viewModel)
}
