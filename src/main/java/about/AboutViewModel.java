package about;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import landeto.cits.sdk.core.model.enums.CITSBaseURL;

import javax.inject.Inject;

import app.core.AppPrefs;
import flow.internal.t1_2;
import flow.internal.u1_2;

@StabilityInferred(parameters = 0)
public final class AboutViewModel extends ViewModel {
    public final Application application;
    public final t1_2 _state;

    @Inject
    public AboutViewModel(Application application) {
        this.application = application;
        // The state starts empty and is then replaced with the saved environment. A null
        // preference keeps the null selection.
        this._state = u1_2.a(new AboutCitsEnvState(null));
        String saved = AppPrefs.citsBaseUrl.get(application);
        // valueOf throws unless the saved string is exactly a constant name.
        CITSBaseURL initial = saved != null ? CITSBaseURL.valueOf(saved) : null;
        this._state.k(null, new AboutCitsEnvState(initial));
    }
}
