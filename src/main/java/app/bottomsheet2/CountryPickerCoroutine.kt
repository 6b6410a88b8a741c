/*
 * Lets non-suspending code open the sheet: execute launches the suspending show in the given scope
 * and returns at once.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CountryPickerCoroutine(val scope: CoroutineScope, val sheetState: ModalBottomSheetState) {
    fun execute() {
        scope
            .launch { CountryPickerShowCoroutine(sheetState).execute() }
    }
}
