package settings.alerts;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.notification.PreferenceKeys;

import l3.FlowUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class ReportViewModel extends ViewModel {
    public final Application application;
    public final MutableStateFlow scope;
    public final StateFlow state;

    @Inject
    public ReportViewModel(Application application) {
        this.application = application;
        this.scope = StateFlowKt.MutableStateFlow(PreferenceKeys.talveRaNotificationAfterTrip.get(application));
        // Read-only view of scope for the UI.
        this.state = FlowUtils.asStateFlow(this.scope);
    }
}
