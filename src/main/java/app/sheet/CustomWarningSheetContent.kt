/*
 * Picks the bottom sheet body from the current warning state. An active warning shows the
 * wrong-way driver content, and its callback hides the sheet. Any other state shows an empty
 * full-size box.
 */
package app.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.lambda3.WrongWayDriverCustomWarningSheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.fmx.activities.main.SignalViewModel

@Composable
fun CustomWarningSheetContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    viewModel: SignalViewModel,
    state: State<WarningSheetState>
) {
    when (state.value) {
        is WarningSheetState.ActiveState -> WrongWayDriverCustomWarningSheetContent {
            // Hiding the sheet suspends and the callback is not a coroutine, so it is launched in
            // the given scope.
            scope.launch { HideSheetEffect(sheetState, viewModel) }
        }
        else -> Box(
            modifier = Modifier.fillMaxSize()
        )
    }
}
