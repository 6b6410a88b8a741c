/*
 * Starts showing the given modal bottom sheet in a coroutine on the passed scope, returning at
 * once without waiting for the animation.
 */
package app.bottomsheet2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
fun SettingsMapStyleSheetEffect(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    scope.launch {
        sheetState.show()
    }
}
