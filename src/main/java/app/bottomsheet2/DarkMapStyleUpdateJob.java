package app.bottomsheet2;

import kotlin.coroutines.Continuation;

/** MapStyleUpdateJob for the sheet's switch number 2 (see there). */
public final class DarkMapStyleUpdateJob extends MapStyleUpdateJob {
    public DarkMapStyleUpdateJob(SettingsMapStyleViewModel viewModel, boolean enabled, Continuation<?> continuation) {
        super(viewModel, enabled, continuation, 1);
    }
}
