package app.country;

import kotlinx.coroutines.flow.MutableStateFlow;
import flow.internal.StateFlowSupport;

import kotlin.collections.EmptyList;

/**
 * A mutable state flow holding an empty list.
 */
public final class StatusFlows {

    public static final MutableStateFlow statusFlow;
    public static final MutableStateFlow statusFlowRef;

    static {
        // Both fields refer to one flow, so a value set through either is seen through both.
        statusFlow = StateFlowSupport.createState(EmptyList.INSTANCE);
        statusFlowRef = statusFlow;
    }
}
