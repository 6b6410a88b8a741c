/*
 * Hides the bottom sheet and, if mapStyleState is true (as MapStyleSheetContent's callback sets
 * it), clears the event on ExtraSettingsViewModel.
 */
package app.bottomsheet2

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.advanced.ExtraSettingsViewModel

class MapStyleSheetEffect(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ExtraSettingsViewModel,
    private val sheetState: ModalBottomSheetState,
    private val mapStyleState: MutableState<Boolean>
) {
    fun run() {
        coroutineScope.launch {
            sheetState.hide()
        }
        // The check does not wait for the launched hide, and the flag is not reset here.
        if (mapStyleState.value) {
            viewModel.clearEvent()
        }
    }
}
