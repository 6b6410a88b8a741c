/*
 * Sets the caller's visibility flag to true first, then suspends until SheetState.expand
 * completes.
 */
package app.settings.warnings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun expandSheet(sheetState: SheetState, visibleState: MutableState<Boolean>) {
    visibleState.value = true
    sheetState.expand()
}
