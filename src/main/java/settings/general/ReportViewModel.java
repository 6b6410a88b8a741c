/*
 * Injected view model that holds the application, a preferences repository and the feature flags.
 * It is passed to SettingsCurrentSpeed and used as the scope for the coroutine launched from
 * ViewModelCallback.
 */
package settings.general;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.featureflags.FeatureFlagsImpl;
import app.preferences.PreferencesRepository;

import javax.inject.Inject;

@StabilityInferred(parameters = 0)
public final class ReportViewModel extends ViewModel {
    public final Application application;
    public final PreferencesRepository repository;
    public final FeatureFlagsImpl store;

    /**
     * Constructor injection supplies all three dependencies, and they are kept unchanged for the
     * view model's life.
     */
    @Inject
    public ReportViewModel(Application application, PreferencesRepository preferencesRepository, FeatureFlagsImpl featureFlagsImpl) {
        this.application = application;
        this.repository = preferencesRepository;
        this.store = featureFlagsImpl;
    }
}
