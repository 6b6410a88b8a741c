/*
 * Starts ToggleBottomSheetRoutine in the given scope on each call. It behaves like
 * ToggleBottomSheetAction, since both launch the same routine with the same arguments.
 */
package app.reports.state

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToggleBottomSheetReference(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val sheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { ToggleBottomSheetRoutine(sheetState, sheetVisible) }
    }
}
