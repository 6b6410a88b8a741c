/*
 * Makes the sheet follow a boolean flag: true shows it, and anything else hides it through the
 * shared hideSheet path with the view model.
 */
package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import nl.talririx.fmx.activities.main.SignalViewModel

suspend fun ShowHideSheetEffect(
    sheetState: SheetState,
    showState: MutableState<Boolean>,
    viewModel: SignalViewModel
) {
    when (showState.value) {
        true -> sheetState.show()
        else -> hideSheet(sheetState, viewModel)
    }
}
