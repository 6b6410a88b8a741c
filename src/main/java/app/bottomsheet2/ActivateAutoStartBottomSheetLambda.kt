/*
 * Launches a coroutine on the given scope that shows the modal bottom sheet; invoke returns once
 * the launch is queued, not when showing finishes.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivateAutoStartBottomSheetLambda(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) {


    suspend fun invoke() {
        this.scope.launch {
            this@ActivateAutoStartBottomSheetLambda.sheetState.show()
        }
    }
}
