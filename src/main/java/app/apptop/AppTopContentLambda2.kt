/*
 * Shows two panels that animate in and out on their own at the top-start of one Box: a signal
 * sheet driven by appState and a rating panel driven by rateState. Each panel is visible while its
 * state is non-null. Each state's value is copied into a remembered Ref, and the content lambdas
 * read from that Ref, not from the State.
 */
package app.apptop

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import nl.talririx.fmx.activities.main.SignalViewModel

/**
 * Reading appState and rateState inside invoke subscribes this composable, so it recomposes
 * whenever either value changes.
 */
class AppTopContentLambda2(
    val appState: State<SignalViewModel.SignalModel?>,
    val viewModel: SignalViewModel,
    val rateState: State<SignalViewModel.RateModel?>,
) {
    @Composable
    operator fun invoke(animVis: AnimatedVisibilityScope) {
        Box(contentAlignment = Alignment.TopStart) {
            // The refs keep the last non-null value so the exit animation can still show it
            val signalSheet = appState.value
            val sheetRef = remember { Ref<SignalViewModel.SignalModel?>() }
            // This runs on every recomposition, so a new non-null sheet replaces the old one at
            // once; swapping sheet A for sheet B keeps visible true and shows B with no exit and
            // enter cycle.
            sheetRef.value = signalSheet ?: sheetRef.value
            // Enter starts one full height above (a 200px panel starts at y=-200) and expands from
            // the top; exit moves down by half its height (to y=100) while fading.
            AnimatedVisibility(
                visible = signalSheet != null,
                modifier = Modifier.animateContentSize(),
                enter = slideInVertically(
                    initialOffsetY = { -it },
                ) + expandVertically(
                    expandFrom = Alignment.Top,
                ),
                exit = slideOutVertically(
                    targetOffsetY = { it / 2 },
                ) + fadeOut(),
                content = { AnimatedReportContent(sheetRef, viewModel)(this) },
            )

            val rateModel = rateState.value
            val rateRef = remember { Ref<SignalViewModel.RateModel?>() }
            rateRef.value = rateModel ?: rateRef.value

            // Exit moves up by its full height and shrinks toward the top, so the rate panel
            // leaves the way it came in. Both panels are children of the same Box, so they overlap
            // rather than stack.
            AnimatedVisibility(
                visible = rateModel != null,
                modifier = Modifier.animateContentSize(),
                enter = slideInVertically(
                    initialOffsetY = { -it },
                ),
                exit = slideOutVertically(
                    targetOffsetY = { -it },
                ) + shrinkVertically(
                    shrinkTowards = Alignment.Top,
                ),
                content = { RateContentLambda(rateRef, viewModel)(this) },
            )
        }
    }
}
