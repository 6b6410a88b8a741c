/*
 * Draws the current signal report, if the ref holds one, as a Signal composable whose dismiss
 * action is bound to the same view model and report. A null ref draws nothing.
 */
package app.apptop

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import app.composables.signaling.Signal
import nl.talririx.fmx.activities.main.SignalViewModel

class AnimatedReportContent(
    val reportRef: Ref<SignalViewModel.SignalModel?>,
    val viewModel: SignalViewModel
) {

    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) {
        reportRef.value?.let { rSignalModel ->
            Signal(
                Modifier,
                rSignalModel,
                DismissReportAction(viewModel, rSignalModel)
            )
        }
    }
}
