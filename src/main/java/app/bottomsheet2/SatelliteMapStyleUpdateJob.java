package app.bottomsheet2;

import kotlin.coroutines.Continuation;

/** MapStyleUpdateJob for the sheet's switch number 3 (see there). */
public final class SatelliteMapStyleUpdateJob extends MapStyleUpdateJob {
    public SatelliteMapStyleUpdateJob(SettingsMapStyleViewModel viewModel, boolean enabled, Continuation<?> continuation) {
        super(viewModel, enabled, continuation, 2);
    }
}
