/*
 * Shows a report's bottom sheet from the view model's state using two animated layers: the first
 * holds ReportVisibilityLambda and the second holds ReportBottomSheetContent2. Every
 * rememberSaveable here is keyed on state, so each new state resets both visibility flags and both
 * state holders.
 */
@file:JvmName("ReportBottomSheetKt")
package app.report.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import transitions.AnimationSpecs

@Composable
fun ReportBottomSheetScreen(
    modifier: Modifier.Companion,
    reportBottomSheetViewModel: ReportBottomSheetViewModel,
) {
    val context = LocalContext.current
    // collectAsState recomposes on each emission, and the resulting value is the key for every
    // rememberSaveable below.
    val state by reportBottomSheetViewModel.state.collectAsState()
    // Keyed on state: each new state shows the sheet while it has a screen (a report's details or the thanks for a rating).
    var isVisible by rememberSaveable(state) {
        mutableStateOf(
            state.screen != ReportBottomSheetViewModel.ReportScreen.NONE,
        )
    }

    // Because it is keyed on state, this flag restarts as false with each new state, so the second
    // layer is hidden until something sets it to true.
    var isBottomSheetVisible by rememberSaveable(state) {
        mutableStateOf(
            false,
        )
    }
    // There are two separate holders seeded with the same state: contentState goes only to the
    // first layer, while sharedState goes to both layers.
    val contentState = rememberSaveable(state) { mutableStateOf(state) }
    val sharedState = rememberSaveable(state) { mutableStateOf(state) }
    AnimatedVisibility(
        visible = isVisible,
        enter = AnimationSpecs.enterTransition(),
        exit = AnimationSpecs.exitTransition(),
    ) {
        ReportVisibilityLambda(
            contentState,
            sharedState,
            modifier,
            reportBottomSheetViewModel,
            context,
        )
    }
    AnimatedVisibility(
        visible = isBottomSheetVisible,
        enter = AnimationSpecs.enterTransition(),
        exit = AnimationSpecs.exitTransition(),
    ) {
        ReportBottomSheetContent2(sharedState, modifier, reportBottomSheetViewModel)
    }
}
