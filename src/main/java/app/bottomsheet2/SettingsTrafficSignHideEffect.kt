/*
 * Launches a coroutine in the given scope to hide the modal bottom sheet, returning before the
 * hide animation finishes.
 */
package app.bottomsheet2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal fun SettingsTrafficSignHideEffect(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    scope.launch { sheetState.hide() }
}
