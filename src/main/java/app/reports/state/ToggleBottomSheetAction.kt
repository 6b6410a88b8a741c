/*
 * A no-argument callback that launches ToggleBottomSheetRoutine in the given scope, opening the
 * sheet when it is marked hidden and closing it otherwise.
 */
package app.reports.state

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToggleBottomSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val sheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { ToggleBottomSheetRoutine(sheetState, sheetVisible) }
    }
}
