/*
 * Hides the given modal bottom sheet by launching its suspending hide in the supplied scope.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppIconSheetEffect(val scope: CoroutineScope, val sheetState: ModalBottomSheetState) {
    fun run() {
        scope.launch {
            sheetState.hide()
        }
    }
}
