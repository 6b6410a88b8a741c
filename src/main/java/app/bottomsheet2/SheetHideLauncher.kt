package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * sheetState.hide() is a suspend call, so callers without a coroutine launch it here.
 */
class SheetHideLauncher(val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) {

    // Hides the sheet in a new coroutine started in the captured scope
    fun hide() {
        scope.launch { sheetState.hide() }
    }

}
