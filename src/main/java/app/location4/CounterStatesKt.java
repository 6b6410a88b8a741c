/*
 * Holds process-wide mutable state flows that the class initializer creates once: nullCounter
 * starts at null, and zeroCounter and progressCounter each start at 0.
 */
package app.location4;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CounterStatesKt {
    public static final MutableStateFlow nullCounter;

    public static final MutableStateFlow zeroCounter;

    public static final MutableStateFlow defaultCounter;

    public static final MutableStateFlow progressCounter;

    public static final MutableStateFlow progressCounterAlias;

    public CounterStatesKt() {
    }

    static {
        nullCounter = StateFlowKt.MutableStateFlow(null);

        zeroCounter = StateFlowKt.MutableStateFlow(0);

        // Aliases share the flow object rather than copying it, so setting defaultCounter changes
        // zeroCounter, and setting progressCounterAlias changes progressCounter.
        defaultCounter = zeroCounter;

        progressCounter = StateFlowKt.MutableStateFlow(0);

        progressCounterAlias = progressCounter;
    }

}
