/*
 * Hides a modal bottom sheet by running its suspending hide() in a coroutine launched on the given
 * scope, so callers need not be suspend functions.
 */
package app.bottomsheet2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private fun launchCountryPickerSheet(
    coroutineScope: CoroutineScope,
    countryState: ModalBottomSheetState,
) {
    coroutineScope.launch {
        countryState.hide()
    }
}
