/*
 * Chooses what the top area shows from uiState.topState. For Visible, it passes the content, the
 * callbacks and the current signal and rate values to navigationView. For Hidden, it composes
 * nothing. Reading all three State values here makes this composable recompose when any of them
 * changes.
 */
package app.apptop

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import app.flow.combine.AppTopContentViewModel
import app.flow.combine.AppTopContentViewModel.AppTopUiState
import app.flow.combine.navigationView
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.main.SignalViewModel

class AppTopStateLambda(
    val onDismiss: () -> Unit,
    val onSizeChanged: (IntSize) -> Unit,
    val onOffsetChanged: (Offset) -> Unit,
    val actions: MainViewModel.Actions,
    val uiState: State<AppTopContentViewModel.UiState>,
    val signalState: State<SignalViewModel.SignalModel?>,
    val rateState: State<SignalViewModel.RateModel?>,
) {
    @Composable
    operator fun invoke(animVis: AnimatedVisibilityScope) {
        when (val content = uiState.value.topState) {
            is AppTopUiState.Visible -> {
                // Keyed on content, so a new holder is created only when topState changes to a
                // value that is not equal to the old one; otherwise the earlier holder and its
                // stored instance are reused.
                val stableContent = remember(content) { mutableStateOf(content) }
                val modifier = Modifier.fillMaxWidth()
                // The cast holds because the holder was created with a Visible value and this
                // method never writes to it.
                val currentState: AppTopUiState.Visible =
                    stableContent.value as AppTopUiState.Visible
                // The values are passed as plain snapshots, so navigationView sees updates only
                // when this caller recomposes.
                val localSignalState: SignalViewModel.SignalModel? = signalState.value
                val localRateState: SignalViewModel.RateModel? = rateState.value
                navigationView(
                    modifier = modifier,
                    onDismiss = onDismiss,
                    onSizeChanged = onSizeChanged,
                    onOffsetChanged = onOffsetChanged,
                    content = currentState,
                    actions = actions,
                    localSignalState = localSignalState,
                    rateState = localRateState,
                )
            }

            is AppTopUiState.Hidden -> {
            }
        }
    }
}
