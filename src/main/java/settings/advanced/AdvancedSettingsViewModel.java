package settings.advanced;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.preferences.PreferencesRepository;

@StabilityInferred(parameters = 0)
public final class AdvancedSettingsViewModel extends ViewModel {
    public final PreferencesRepository repository;
    @Inject
    public AdvancedSettingsViewModel(PreferencesRepository preferencesRepository) {
        this.repository = preferencesRepository;
    }
}
