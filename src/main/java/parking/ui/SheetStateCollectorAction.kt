/*
 * Turns sheet value callbacks into coroutines. Each value received starts a job in the given scope
 * that passes it, with the holder, sheet state and visibility flag, to SheetValueChangeCoroutine.
 */
package parking.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheet.AnimatedStateHolder
import sheet.BottomSheetState

// Launches the sheet value change handling for every value it receives
internal class SheetStateCollectorAction(
    private val scope: CoroutineScope,
    private val launcher: AnimatedStateHolder,
    private val stateHolder: BottomSheetState<BottomSheetValue>,
    private val sheetVisible: MutableState<Boolean>
) : (BottomSheetValue) -> Unit {
    override fun invoke(sheetValue: BottomSheetValue) {
        // invoke returns at once, so jobs for values arriving in quick succession can overlap.
        scope.launch {
            SheetValueChangeCoroutine(launcher, sheetValue, stateHolder, sheetVisible)
        }
    }
}
