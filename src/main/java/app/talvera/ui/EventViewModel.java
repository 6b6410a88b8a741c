package app.talvera.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.lookup.ProviderLookup;
import app.util3.FlowUtils;
import kotlinx.coroutines.channels.ChannelKt;
import channels.EventChannel;
import flow.internal.EventFlow;

import javax.inject.Inject;

@StabilityInferred(
    parameters = 0
)
public final class EventViewModel extends ViewModel {
   public final ProviderLookup source;
   public final EventChannel eventChannel;
   public final EventFlow eventFlow;

   @Inject
   public EventViewModel(ProviderLookup source) {
      super();
      this.source = source;
      // eventFlow is built from this same channel, so what is sent on eventChannel is what its
      // collectors see.
      this.eventChannel = ChannelKt.Channel$default(-2, null, null, 6, null);
      this.eventFlow = FlowUtils.toFlow(this.eventChannel);
   }
}
