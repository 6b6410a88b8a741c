/*
 * Handles a smiley pick: it starts hiding the sheet in the given scope, then forwards the chosen
 * type to onSmileySelected.
 */
package app.reports.state

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import smiley.SmileyType

internal class SmileySelectedReference(
    private val onSmileySelected: (SmileyType) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val sheetVisible: MutableState<Boolean>,
) : (SmileyType) -> Unit {
    override fun invoke(smileyType: SmileyType) {
        // launch does not wait, so onSmileySelected runs before the hide has finished.
        scope.launch { HideBottomSheetRoutine(sheetState, sheetVisible) }
        onSmileySelected(smileyType)
    }
}
