/*
 * Composes the VmsPortal for the top content inside an animated visibility block. On each
 * composition it reads three states: the top padding, the current observable scope whose signal is
 * shown, and a count. The portal's window position is reported through onPositioned after each
 * layout, and dismissing the portal accepts the speed limit on the signal view model.
 */
package app.apptop

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Dp
import app.flow.combine.AppTopContentViewModel
import app.vms.VmsPortal
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmx.activities.main.SignalViewModel

class AppTopContentLambda(
    val onPositioned: (Offset) -> Unit,
    val viewModel: SignalViewModel,
    val paddingState: State<Dp>,
    val uiState: State<AppTopContentViewModel.ObservableScope?>,
    val countState: State<Int>

    ) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(p1: AnimatedVisibilityScope, composer: Composer, p3: Int) {

        val paddingModifier =  Modifier
            .padding(
                top = paddingState.value,
                bottom = FMXTheme.dimensions.padding.large
            )
            .onGloballyPositioned { coordinates -> onPositioned(coordinates.positionInWindow()) }

        VmsPortal(
            modifier = paddingModifier,
            signalModel = uiState.value?.signal,
            dismiss = { viewModel.acceptSpeedLimit() },
            count = countState.value,
            composer = composer
        )
    }
}
