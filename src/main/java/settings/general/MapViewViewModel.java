/*
 * ViewModel that exposes the map-view settings as one StateFlow. At construction it reads pro
 * access from FeatureAccessChecker and the route-information, always-north and automatic-zoom
 * flags from FeatureFlagsImpl, once each, into MutableStateFlows. It combines them with a fixed
 * default-state flow through MapViewUiStateCombiner and shares the result in the ViewModel scope.
 * Each emission rebuilds MapViewUIState from the four flags.
 */
package settings.general;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.featureflags.FeatureAccessChecker;
import app.featureflags.FeatureFlagsImpl;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import javax.inject.Inject;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

@StabilityInferred(parameters = 0)
public final class MapViewViewModel extends ViewModel {
    public final Application application;
    public final FeatureAccessChecker settingsRepository;
    public final FeatureFlagsImpl flowRepository;
    /**
     * Setting a new value on any of these four flows makes combine emit a fresh uiState.
     */
    public final MutableStateFlow _isRouteInformationEnabledState;
    public final MutableStateFlow _isProState;
    public final MutableStateFlow _isAlwaysNorthEnabledState;
    public final MutableStateFlow _isAutomaticZoomEnabledState;
    public final StateFlow<MapViewUIState> uiState;

    @Inject
    public MapViewViewModel(Application application, FeatureAccessChecker settingsRepository, FeatureFlagsImpl flowRepository) {
        super();

        this.application = application;
        this.settingsRepository = settingsRepository;
        this.flowRepository = flowRepository;

        // These lookups run synchronously on whichever thread constructs the ViewModel.
        this._isProState = StateFlowKt.MutableStateFlow(settingsRepository.isAccessGranted(this.application));

        this._isRouteInformationEnabledState = StateFlowKt.MutableStateFlow(this.flowRepository.isRouteInformationEnabled(this.application));

        this._isAlwaysNorthEnabledState = StateFlowKt.MutableStateFlow(this.flowRepository.isAlwaysNorthEnabled(this.application));

        this._isAutomaticZoomEnabledState = StateFlowKt.MutableStateFlow(this.flowRepository.isAutomaticZoomEnabled(this.application));

        // Seed flow holding the default state (false, false, false, true); this class never
        // changes it, and its value is also the initial uiState.
        MutableStateFlow sourceState = StateFlowKt.MutableStateFlow(new MapViewUIState(0));
        // Null completion is enough because combine calls invoke with its own continuation, and
        // invoke works on a new copy for each call.
        MapViewUiStateCombiner transform = new MapViewUiStateCombiner(null);
        Flow[] combining = new Flow[]{
                this._isProState,
                this._isRouteInformationEnabledState,
                this._isAlwaysNorthEnabledState,
                this._isAutomaticZoomEnabledState,
                sourceState
        };
        Flow combined = FlowKt.combine(combining[0], combining[1], combining[2], combining[3], combining[4], transform);
        // Until the first combined emission, collectors see the default state even if the stored
        // flags differ. WhileSubscribed(5000, Long.MAX_VALUE) keeps the combine running for 5
        // seconds after the last collector leaves and never expires the cached value.
        this.uiState = FlowKt.stateIn(combined, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), sourceState.getValue());
    }

    @StabilityInferred(parameters = 1)
    public static final class MapViewUIState {
        public final boolean isPro;
        public final boolean isRouteInformationEnabled;
        public final boolean isAlwaysNorthEnabled;
        public final boolean isAutomaticZoomEnabled;

        public MapViewUIState() {
            this(0);
        }

        // Default state: everything off except automatic zoom.
        public MapViewUIState(int i) {
            this(false, false, false, true);
        }

        public MapViewUIState(boolean isPro, boolean isRouteInformationEnabled, boolean isAlwaysNorthEnabled, boolean isAutomaticZoomEnabled) {
            this.isPro = isPro;
            this.isRouteInformationEnabled = isRouteInformationEnabled;
            this.isAlwaysNorthEnabled = isAlwaysNorthEnabled;
            this.isAutomaticZoomEnabled = isAutomaticZoomEnabled;
        }

        @Override
        public String toString() {
            return "MapViewUIState(isPro=" + this.isPro + ", isRouteInformationEnabled=" + this.isRouteInformationEnabled + ", isAlwaysNorthEnabled=" + this.isAlwaysNorthEnabled + ", isAutomaticZoomEnabled=" + this.isAutomaticZoomEnabled + ")";
        }

        @Override
        public int hashCode() {
            // 31-based mix in field order with Boolean.hashCode (true 1231, false 1237). For
            // example, (true, false, false, true) gives 1231*31+1237 = 39398, then 39398*31+1237 =
            // 1222575, then 1222575*31+1231 = 37901056.
            int hash = Boolean.hashCode(this.isPro);
            int result = ((hash * 31) + Boolean.hashCode(this.isRouteInformationEnabled)) * 31;
            result = (result + Boolean.hashCode(this.isAlwaysNorthEnabled)) * 31;
            result += Boolean.hashCode(this.isAutomaticZoomEnabled);
            return result;
        }
    }
}
