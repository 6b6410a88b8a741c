/*
 * Exposes the navigationNotificationEnabled preference as a StateFlow that reads false until the
 * preference flow emits. The flow is collected in viewModelScope while subscribed and for 5
 * seconds after.
 */
package settings.alerts;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.preferences.PreferencesRepository;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

@StabilityInferred(parameters = 0)
public final class FlagViewModel extends ViewModel{

    /**
     * Untyped StateFlow whose values are whatever navigationNotificationEnabled.asFlow emits,
     * starting at false.
     */
    public final StateFlow flag;

    public final PreferencesRepository source;

    @Inject
    public FlagViewModel(Application application, PreferencesRepository source) {

        this.source = source;
        flag = FlowKt.stateIn(
            source.navigationNotificationEnabled.asFlow(),
            ViewModelKt.getViewModelScope(this),
            SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
            false
        );
    }
}
