/*
 * Exposes the stored warning-alert setting as a StateFlow scoped to this ViewModel.
 */
package settings.alerts;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.preferences.PreferencesRepository;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

@StabilityInferred(parameters = 0)
public final class SessionViewModel extends ViewModel {
    public final PreferencesRepository repository;
    public final StateFlow uiState;

    @Inject
    public SessionViewModel(Application application, PreferencesRepository preferencesRepository) {
        this.repository = preferencesRepository;
        // Starts as false until the preference flow emits. Collection runs while there are
        // subscribers and stops 5000 ms after the last one leaves, and Long.MAX_VALUE keeps the
        // last value cached instead of resetting it to false.
        this.uiState = FlowKt.stateIn(this.repository.warningAlertEnabled.asFlow(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), Boolean.FALSE);
    }
}
