/*
 * Holds a one-shot event stream for a screen. Events sent into a rendezvous channel come out as a
 * flow, and each event goes to a single collector.
 */
package app.talvera.settings;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@StabilityInferred(parameters = 0)
public final class EventFlowViewModel extends ViewModel {
    public final Application application;
    public final Channel eventChannel;
    public final Flow eventFlow;

    @Inject
    public EventFlowViewModel(Application application) {
        this.application = application;
        // Capacity 0 with SUSPEND makes every send wait until a collector takes the event, so
        // nothing is buffered or dropped.
        this.eventChannel = ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // receiveAsFlow consumes the channel, so with two collectors each event reaches only one
        // of them.
        this.eventFlow = FlowKt.receiveAsFlow(this.eventChannel);
    }
}
