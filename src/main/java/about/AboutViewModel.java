/*
 * View model that restores the saved C-ITS base URL from app preferences and exposes it as a state
 * flow. The constructor first seeds the flow with an empty state. It then replaces that with the
 * enum constant named by the stored string, or with null when nothing is stored.
 */
package about;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import landeto.cits.sdk.core.model.enums.CITSBaseURL;

import javax.inject.Inject;

import app.core.AppPrefs;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class AboutViewModel extends ViewModel {
    public final Application application;
    public final MutableStateFlow _state;

    @Inject
    public AboutViewModel(Application application) {
        this.application = application;
        this._state = StateFlowKt.MutableStateFlow(new AboutCitsEnvState(null));
        String saved = AppPrefs.citsBaseUrl.get(application);
        // valueOf throws IllegalArgumentException when the stored name matches no constant, so an
        // unknown saved name makes construction fail.
        CITSBaseURL initial = saved != null ? CITSBaseURL.valueOf(saved) : null;
        this._state.setValue(new AboutCitsEnvState(initial));
    }

    /**
     * Returns the injected application, which is also the context used above to read the
     * preference.
     */
    public final Application getContext() {
        return this.application;
    }

    /** The chosen C-ITS environment (the about screen's debug setting). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<AboutCitsEnvState> getState() {
        return (MutableStateFlow<AboutCitsEnvState>) this._state;
    }
}
