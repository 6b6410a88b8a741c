/*
 * Holds a shared mutable state flow of floats, starting at 0.0.
 */
package app.tasks;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NightmodeState {

    public static final MutableStateFlow _nightModeFlow = StateFlowKt.MutableStateFlow(0.0f);
}
