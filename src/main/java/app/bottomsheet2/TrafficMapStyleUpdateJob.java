package app.bottomsheet2;

import kotlin.coroutines.Continuation;

/** MapStyleUpdateJob for the sheet's switch number 4 (see there). */
public final class TrafficMapStyleUpdateJob extends MapStyleUpdateJob {
    public TrafficMapStyleUpdateJob(SettingsMapStyleViewModel viewModel, boolean enabled, Continuation<?> continuation) {
        super(viewModel, enabled, continuation, 3);
    }
}
