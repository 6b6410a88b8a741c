/*
 * Holds the achievement notification setting as observable state. The stored preference is read
 * once at construction into a mutable flow, state exposes it read-only, and toggleReachAchievement
 * writes to both.
 */
package settings.alerts;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.core.AppPrefs;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class SettingsViewModel extends ViewModel {
    public final Application application;
    public final MutableStateFlow<Boolean> scope;
    public final StateFlow<Boolean> state;

    @Inject
    public SettingsViewModel(Application application) {
        this.application = application;
        // Changes made to the stored preference outside this class do not reach the flow.
        this.scope = StateFlowKt.MutableStateFlow(AppPrefs.achievementNotifications.get(application));
        this.state = FlowKt.asStateFlow(this.scope);
    }

    /** The achievement notification switch: the stored setting flips and the screen follows it. */
    public final void toggleReachAchievement() {
        boolean enabled = !this.scope.getValue();
        // Storing first means that if set throws, the flow keeps its old value.
        AppPrefs.achievementNotifications.set(this.application, enabled);
        this.scope.setValue(enabled);
    }
}
