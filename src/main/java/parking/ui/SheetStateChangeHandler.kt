/*
 * Decides whether the bottom sheet may settle on a requested value, returning false to refuse it.
 * Checks run in order. A pending suppress flag is consumed and lets the change through. A collapse
 * is refused when skipCollapsed is set. An expand during a load error is refused, and the sheet is
 * snapped to partially expanded. A move from expanded to partially expanded in a partial state,
 * with no animation running, hides the keyboard.
 */
package parking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import sheet.AnimatedStateHolder
import logging2.AppLogger

class SheetStateChangeHandler(
    private val skipCollapsed: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val isAnimating: MutableState<Boolean>,
    private val sheetValueState: State<ParkingBottomSheetViewModel.BottomSheetState>,
    private val suppressNextChange: MutableState<Boolean>,
) : Function2<AnimatedStateHolder, BottomSheetValue, Boolean> {
    override fun invoke(sheetState: AnimatedStateHolder, bottomSheetValue: BottomSheetValue): Boolean {
        sheetState.sync()
        var result = true
        val currentAnimating = isAnimating.value
        val sheetStateHolder = sheetState.sheetStateHolder
        val currentSheetValue = sheetStateHolder.sheetValue.value
        val sheetState2 = sheetValueState.value.activeState
        AppLogger.logStubLabeled(
            lbl = "sheetstate",
            msg = "isAnimating: $currentAnimating, current: $currentSheetValue, target: $bottomSheetValue, activeState: $sheetState2"
        )
        // The flag is one-shot: clearing it here means only the first change after it is set skips
        // the checks below.
        if (suppressNextChange.value) {
            suppressNextChange.value = false
            sheetState.sync()
        } else if (skipCollapsed && bottomSheetValue == BottomSheetValue.Collapsed) {
            // Example: skipCollapsed true, no pending suppress, target Collapsed gives false, and
            // the sheet stays where it is.
            result = false
        } else if (sheetState2 is ParkingBottomSheetViewModel.SheetState2.LoadResultError &&
            bottomSheetValue == BottomSheetValue.Expanded
        ) {
            // Stay partially expanded instead of expanding
            sheetState.moveTo(BottomSheetValue.PartiallyExpanded, animate = false)
            result = false
        } else if (bottomSheetValue == BottomSheetValue.PartiallyExpanded &&
            sheetStateHolder.sheetValue.value == BottomSheetValue.Expanded &&
            sheetState2 is ParkingBottomSheetViewModel.SheetState2.PartialState &&
            !isAnimating.value
        ) {
            keyboardController?.hide()
        }

        sheetState.sync()
        // Reset on every path, whatever the result.
        isAnimating.value = false
        return result
    }
}
