/*
 * Holds a sheet's visibility as a state flow that starts at HIDE; hide sets HIDE again and stores
 * that the notification permission was shown. Writers use the mutable flow from getProgressState,
 * readers the read-only visibilityFlow over the same flow.
 */
package app.bottomsheet2;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.notification.PreferenceKeys;

import javax.inject.Inject;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class BottomSheetViewModel extends ViewModel {
    public final Application application;
    public final MutableStateFlow<ProgressState> visibility;
    public final StateFlow visibilityFlow;

    @Inject
    public BottomSheetViewModel(Application application) {
        this.application = application;
        ProgressState progressState = ProgressState.HIDE;
        this.visibility = StateFlowKt.MutableStateFlow(progressState);
        // A read-only view: collectors of it see every value set on visibility.
        this.visibilityFlow = FlowKt.asStateFlow(this.visibility);
        // Sets the value the flow already holds; StateFlow drops equal values, so no extra
        // emission occurs.
        this.visibility.setValue(progressState);
    }

    /** The sheet's state under the name its callers write it by. */
    public final MutableStateFlow<ProgressState> getProgressState() {
        return this.visibility;
    }

    public final void hide() {
        this.visibility.setValue(ProgressState.HIDE);
        // Runs after the state change, so the flow already reads HIDE if this write throws.
        PreferenceKeys.notificationPermissionShown.putBoolean(this.application, true);
    }
}
