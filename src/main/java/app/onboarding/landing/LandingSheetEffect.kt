package app.onboarding.landing

import androidx.compose.runtime.MutableState
import sheet.AnimatedStateHolder as q0_2

suspend fun LandingSheetEffect(
    sheetState: q0_2<LandingSheetValue>,
    visibleState: MutableState<Boolean>,
    expandedState: MutableState<Boolean>
) {
    when {
        // Collapse the bottom sheet if it is not visible or was already expanded.
        visibleState.value.not() || expandedState.value -> {
            sheetState.animateTo(LandingSheetValue.Collapsed)
        }
        // Expand the bottom sheet and update its state.
        else -> {
            sheetState.animateTo(LandingSheetValue.Expanded)
            // Marking expanded makes the next run collapse, so the sheet opens once until
            // expandedState is reset.
            expandedState.value = true
        }
    }
}
