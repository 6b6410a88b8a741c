package settings.alerts;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.core.AppPrefs;

import l3.FlowUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class SettingsViewModel extends ViewModel {
    public final Application application;
    public final MutableStateFlow scope;
    public final StateFlow state;

    @Inject
    public SettingsViewModel(Application application) {
        this.application = application;
        this.scope = StateFlowKt.MutableStateFlow(AppPrefs.achievementNotificationsEnabled.get(application));
        // Read-only view of scope for observers.
        this.state = FlowUtils.asStateFlow(this.scope);
    }
}
