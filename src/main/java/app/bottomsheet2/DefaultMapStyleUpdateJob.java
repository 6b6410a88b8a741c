package app.bottomsheet2;

import kotlin.coroutines.Continuation;

/** MapStyleUpdateJob for the sheet's switch number 5 (see there). */
public final class DefaultMapStyleUpdateJob extends MapStyleUpdateJob {
    public DefaultMapStyleUpdateJob(SettingsMapStyleViewModel viewModel, boolean enabled, Continuation<?> continuation) {
        super(viewModel, enabled, continuation, 4);
    }
}
