/*
 * Starts showing the modal bottom sheet in a new coroutine on the given scope; the caller does not
 * wait for it.
 */
package app.bottomsheet2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal fun UserPinShowSheetEffect(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    scope.launch { sheetState.show() }
}
