/*
 * Launches a coroutine in the given scope that animates the modal bottom sheet to its shown state.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AppIconBottomSheetEffect(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch {
        sheetState.show()
    }
}
