/*
 * Shows a modal bottom sheet: show() launches the suspending sheetState.show() in coroutineScope
 * and returns without waiting for the sheet to open.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CustomRouteShowEffect(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    fun show() {
        coroutineScope.launch {
            sheetState.show()
        }
    }
}
