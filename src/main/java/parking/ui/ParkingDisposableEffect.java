/*
 * Cleans up when a disposable effect leaves composition. It clears the shared error state to null
 * and sets the details view model back to IdleState, so neither an error nor a loading state
 * survives the effect.
 */
package parking.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class ParkingDisposableEffect implements DisposableEffectResult {
    public final ParkingDetailsViewModel viewModel;
    public final MutableState errorState;

    public ParkingDisposableEffect(ParkingDetailsViewModel parkingDetailsViewModel, MutableState mutableState) {
        this.viewModel = parkingDetailsViewModel;
        this.errorState = mutableState;
    }

    @Override
    public void dispose() {
        this.errorState.setValue(null);
        this.viewModel.setUiState(ParkingDetailsViewModel.UiState.IdleState.INSTANCE);
    }
}
