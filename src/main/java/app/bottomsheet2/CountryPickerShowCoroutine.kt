/*
 * show suspends until the sheet's opening finishes, so execute must run inside a coroutine.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState

class CountryPickerShowCoroutine(val sheetState: ModalBottomSheetState) {
    suspend fun execute() {
        sheetState.show()
    }
}
