/*
 * A no-argument callback that launches HideBottomSheetRoutine in the given scope, letting callers
 * outside a coroutine close the sheet and mark it not visible.
 */
package app.reports.state

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideBottomSheetReference(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val sheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { HideBottomSheetRoutine(sheetState, sheetVisible) }
    }
}
