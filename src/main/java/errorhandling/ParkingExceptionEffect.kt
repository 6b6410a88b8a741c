package errorhandling

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.callbacks5.MultiActionFunction
import nl.talririx.parking.domain.model.ParkingException
import parking.ui.ParkingDetailsViewModel

/**
 * The parking Details screen's error effect: a start failure set in [exception] is handed to the
 * sheet's error handler ([onError], the map fragment's parking error state) and the screen's
 * button leaves its loading state. Kind 2 is the only kind any caller makes.
 */
class ParkingExceptionEffect(
    private val exception: MutableState<ParkingException?>,
    private val onError: MultiActionFunction,
    private val kind: Int,
    private val viewModel: ParkingDetailsViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        exception.value?.let {
            onError(it)
            viewModel.setUiState(ParkingDetailsViewModel.UiState.IdleState)
        }
        return scope.onDispose { }
    }
}
