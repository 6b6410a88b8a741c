package app.talvera.settings;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

@StabilityInferred(parameters = 0)
public final class EventFlowViewModel extends ViewModel {
    public final Application application;
    public final vd.b eventChannel;
    public final wd.c eventFlow;

    @Inject
    public EventFlowViewModel(Application application) {
        this.application = application;
        // eventFlow below is built from this channel, so the channel must be assigned first.
        this.eventChannel = vd.k.a(0, null, null, 7);
        this.eventFlow = l3.b.t(this.eventChannel);
    }
}
