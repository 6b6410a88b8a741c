/*
 * Holds the talveRaNotificationAfterTrip setting as observable state. The constructor reads the
 * stored preference once into a mutable flow and exposes it read-only as state, and the toggle
 * writes to both places.
 */
package settings.alerts;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.notification.PreferenceKeys;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class ReportViewModel extends ViewModel {
    public final Application application;
    public final MutableStateFlow<Boolean> scope;
    public final StateFlow<Boolean> state;

    @Inject
    public ReportViewModel(Application application) {
        this.application = application;
        // The preference is read only here, so changes made to the stored value elsewhere do not
        // reach this flow.
        this.scope = StateFlowKt.MutableStateFlow(PreferenceKeys.talveRaNotificationAfterTrip.get(application));
        this.state = FlowKt.asStateFlow(this.scope);
    }

    /** The trip-logging notification switch: the stored setting flips and the screen follows it. */
    public final void toggleTalveRa() {
        boolean enabled = !this.scope.getValue();
        // The preference is written first, so if set throws, the flow keeps its old value.
        PreferenceKeys.talveRaNotificationAfterTrip.set(this.application, enabled);
        this.scope.setValue(enabled);
    }
}
