/*
 * Launches a coroutine on the given scope that hides the modal bottom sheet; invoke returns once
 * the launch is queued, not when hiding finishes.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivateAutoStartHideLambda(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) {


    suspend fun invoke() {
        this.scope.launch {
            this@ActivateAutoStartHideLambda.sheetState.hide()
        }
    }
}
