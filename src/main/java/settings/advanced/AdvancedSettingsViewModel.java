/*
 * Saves this setting through the injected preferences repository and keeps no copy of the value in
 * the view model.
 */
package settings.advanced;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import javax.inject.Inject;

import app.preferences.PreferencesRepository;

@StabilityInferred(parameters = 0)
public final class AdvancedSettingsViewModel extends ViewModel {
    public final PreferencesRepository repository;
    @Inject
    public AdvancedSettingsViewModel(PreferencesRepository preferencesRepository) {
        this.repository = preferencesRepository;
    }

    /** Stores whether route suggestions are shown; the screen follows the stored value. */
    public final void setMelsaVik(boolean enabled) {
        // The save runs in a coroutine on viewModelScope, so the call returns at once. The write
        // is cancelled if the view model is cleared before it finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.getMelsaVikEnabled().save(enabled, continuation));
    }
}
