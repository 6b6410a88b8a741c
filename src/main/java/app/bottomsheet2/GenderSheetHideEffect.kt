/*
 * Closes the gender bottom sheet by starting sheetState.hide() in a new coroutine, so hide() does
 * not block its caller.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GenderSheetHideEffect(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    fun hide() {
        coroutineScope.launch {
            sheetState.hide()
        }
    }
}
