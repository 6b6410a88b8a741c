/*
 * Holds an injected lookup and a buffered channel of destination lists, exposed as a flow for the
 * UI to collect.
 */
package app.talvera.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.lookup.ProviderLookup;
import java.util.List;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import nl.talririx.fmcore.models.data.destinations.Destination;

import javax.inject.Inject;

@StabilityInferred(
    parameters = 0
)
public final class EventViewModel extends ViewModel {
   public final ProviderLookup source;
   public final Channel<List<Destination>> eventChannel;
   public final Flow<List<Destination>> eventFlow;

   @Inject
   public EventViewModel(ProviderLookup source) {
      super();
      this.source = source;
      // When the buffer is full, senders suspend rather than drop lists, and null means no handler
      // for elements that are never delivered.
      this.eventChannel = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);
      // receiveAsFlow hands each list to only one collector, even if several collect the flow at
      // once.
      this.eventFlow = FlowKt.receiveAsFlow(this.eventChannel);
   }
}
