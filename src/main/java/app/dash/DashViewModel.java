/*
 * View model holding the dash screen's three flags in a MutableStateFlow and exposing them through
 * uiState. The constructor seeds the flow with an all-false DashState and immediately launches
 * UpdateUiAction in viewModelScope. callMyClickableDashOpenMap launches another such coroutine,
 * and all of them end when that scope is cancelled. The Application and PreferencesRepository are
 * kept in public fields.
 */
package app.dash;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.preferences.PreferencesRepository;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@StabilityInferred(parameters = 0)
public final class DashViewModel extends ViewModel {
    public final Application application;
    public final PreferencesRepository preferences;
    public final MutableStateFlow stateFlow;
    public final StateFlow uiState;

    @StabilityInferred(parameters = 1)
    public static final class DashState {
        public final boolean dashIsTripHistoryDevice;
        public final boolean parkingActive;
        public final boolean tripHistoryActive;

        public DashState() {
            this(false, false, false);
        }

        public DashState(boolean parkingActive, boolean tripHistoryActive, boolean dashIsTripHistoryDevice) {
            this.parkingActive = parkingActive;
            this.tripHistoryActive = tripHistoryActive;
            this.dashIsTripHistoryDevice = dashIsTripHistoryDevice;
        }

        /**
         * Equality covers all three booleans. MutableStateFlow drops a new value that equals the
         * current one, so writing an unchanged DashState notifies no collector.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof DashState)) {
                    return false;
                }
                DashState dashState = (DashState) obj;
                if (this.parkingActive != dashState.parkingActive || this.tripHistoryActive != dashState.tripHistoryActive || this.dashIsTripHistoryDevice != dashState.dashIsTripHistoryDevice) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Combines the flags as (parking * 31 + tripHistory) * 31 + device. With all flags
            // false, each Boolean.hashCode is 1237, giving 1237 * 993 = 1228341.
            return Boolean.hashCode(this.dashIsTripHistoryDevice) + (Boolean.hashCode(this.parkingActive) * 31 + Boolean.hashCode(this.tripHistoryActive)) * 31;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("DashState(parkingActive=");
            sb.append(this.parkingActive);
            sb.append(", tripHistoryActive=");
            sb.append(this.tripHistoryActive);
            sb.append(", dashIsTripHistoryDevice=");
            return sb.append(this.dashIsTripHistoryDevice).append(")").toString();
        }
    }

    @Inject
    public DashViewModel(Application application, PreferencesRepository prefs) {
        this.application = application;
        this.preferences = prefs;

        MutableStateFlow flow = StateFlowKt.MutableStateFlow(new DashState(false, false, false));
        this.stateFlow = flow;
        // uiState is a read-only view of the same flow, so it always shows the latest value
        // written to stateFlow.
        this.uiState = FlowKt.asStateFlow(flow);

        // The first refresh starts during construction, so uiState may change soon after the
        // all-false seed.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new UpdateUiAction(this, null)
        );
    }

    /**
     * Refreshes the dash's state (at most once a minute, when the sheet opens over the map).
     */
    public void callMyClickableDashOpenMap() {
        // Each call starts a fresh UpdateUiAction coroutine; nothing here cancels or waits for an
        // earlier one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateUiAction(this, null));
    }
}
