/*
 * Moves the scaffold sheet to a requested value. Collapsed is delegated to
 * ParkingNavGraphEntry.collapseSheet. Every other value sets isExpanded to true and then animates
 * animationPair2 to that value, suspending until animateTo returns.
 */
package parking.ui

import androidx.compose.runtime.MutableState
import sheet.AnimatedStateHolder
import sheet.BottomSheetState

suspend fun expandSheet(
    visibilityPair: AnimatedStateHolder<BottomSheetValue>,
    targetState: BottomSheetValue,
    scaffoldState: BottomSheetState<BottomSheetValue>,
    isExpanded: MutableState<Boolean>,
) {
    val (_, newValue) = visibilityPair
    // isExpanded is set before each animation starts, so observers see the expanded flag while the
    // sheet is still moving.
    when (targetState) {
        BottomSheetValue.Collapsed -> ParkingNavGraphEntry.collapseSheet(scaffoldState, isExpanded)
        BottomSheetValue.Expanded -> {
            isExpanded.value = true
            scaffoldState.animationPair2.animateTo(BottomSheetValue.Expanded)
        }

        BottomSheetValue.Initial -> {
            isExpanded.value = true
            scaffoldState.animationPair2.animateTo(BottomSheetValue.Initial)
        }

        BottomSheetValue.PartiallyExpanded -> {
            isExpanded.value = true
            scaffoldState.animationPair2.animateTo(BottomSheetValue.PartiallyExpanded)
        }

        BottomSheetValue.DetailsExpanded -> {
            isExpanded.value = true
            scaffoldState.animationPair2.animateTo(BottomSheetValue.DetailsExpanded)
        }
    }
}
