package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * show() runs in the scope given at construction, so its lifetime follows that scope rather than
 * the effect's.
 */
class GenderPickerSheetEffect(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    // Shows the sheet in the outer scope so the effect itself returns at once.
    override suspend fun invoke(p1: CoroutineScope) {
        scope.launch { sheetState.show() }
    }
}
