/*
 * A lifecycle event callback that hides the bottom sheet when its owner pauses. On ON_PAUSE it
 * launches HideBottomSheetRoutine in the given scope, and it ignores every other event.
 */
package app.reports.state

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DashboardLifecycleObserver(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val sheetVisible: MutableState<Boolean>,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // This is launched because hiding suspends while the sheet animates closed.
            Lifecycle.Event.ON_PAUSE -> scope.launch {
                HideBottomSheetRoutine(sheetState, sheetVisible)
            }
            else -> Unit
        }
    }
}
