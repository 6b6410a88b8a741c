/*
 * ViewModel that exposes pro access and the route-information flag as one StateFlow. The
 * constructor reads both values once into MutableStateFlows and combines them through
 * RouteInformationUiStateMapper. It shares the result in the ViewModel scope, starting from an
 * all-false state until the first combined emission.
 */
package settings.general;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.featureflags.FeatureAccessChecker;
import app.featureflags.FeatureFlagsImpl;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import javax.inject.Inject;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

@StabilityInferred(parameters = 0)
public final class RouteInformationViewModel extends ViewModel {
    public final Application application;
    public final MutableStateFlow _isRouteInformationEnabledState;
    public final StateFlow<RouteInformationUIState> uiState;

    @Inject
    public RouteInformationViewModel(Application application, FeatureAccessChecker settingsRepository, FeatureFlagsImpl flowRepository) {
        super();

        this.application = application;

        // Pro access lives only in this local flow, so outside the combine nothing can reach it to
        // emit a new pro value.
        MutableStateFlow statusFlow = StateFlowKt.MutableStateFlow(settingsRepository.isAccessGranted(this.application));
        // Kept as a field; setting a new value on it makes combine emit a fresh uiState.
        this._isRouteInformationEnabledState = StateFlowKt.MutableStateFlow(flowRepository.isRouteInformationEnabled(this.application));

        // Only its value is used, as the initial uiState; it is not one of the combined flows.
        MutableStateFlow sourceFlow = StateFlowKt.MutableStateFlow(new RouteInformationUIState(false, false));
        RouteInformationUiStateMapper transform = new RouteInformationUiStateMapper(3, null);
        Flow combined = FlowKt.combine(statusFlow, this._isRouteInformationEnabledState, transform);
        // Upstream runs while collected and for 5000 ms after the last collector leaves; the
        // cached value never expires.
        this.uiState = FlowKt.stateIn(combined, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), sourceFlow.getValue());
    }

    @StabilityInferred(parameters = 1)
    public static final class RouteInformationUIState {
        public final boolean isPro;
        public final boolean isRouteInformationEnabled;

        public RouteInformationUIState() {
            this(false, false);
        }

        public RouteInformationUIState(boolean isPro, boolean isRouteInformationEnabled) {
            this.isPro = isPro;
            this.isRouteInformationEnabled = isRouteInformationEnabled;
        }

        @Override
        public String toString() {
            return "RouteInformationUIState(isPro=" + this.isPro + ", isRouteInformationEnabled=" + this.isRouteInformationEnabled + ")";
        }

        @Override
        public int hashCode() {
            // Example: (true, false) gives 1231*31 + 1237 = 39398.
            int result = Boolean.hashCode(this.isPro) * 31;
            result += Boolean.hashCode(this.isRouteInformationEnabled);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RouteInformationUIState)) return false;
            RouteInformationUIState state = (RouteInformationUIState) other;
            if (this.isPro != state.isPro) return false;
            if (this.isRouteInformationEnabled != state.isRouteInformationEnabled) return false;
            return true;
        }
    }
}
