package settings.alerts;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.preferences.PreferencesRepository;
import flow.internal.g1_2;
import flow.internal.p1_2;

@StabilityInferred(parameters = 0)
public final class FlagViewModel extends ViewModel{

    public final g1_2 flag;

    public final PreferencesRepository source;

    @Inject
    public FlagViewModel(Application application, PreferencesRepository source) {

        this.source = source;
        // Exposes the navigation notification preference, with false passed as the fallback value.
        // The ViewModel scope ties it to this ViewModel's lifetime.
        flag = l3.b.u(
            source.navigationNotificationEnabled.asFlow(),
            ViewModelKt.getViewModelScope(this),
            p1_2.a_2.a(2),
            false
        );
    }
}
