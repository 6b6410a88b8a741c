package app.country;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

import nl.talririx.fmcore.models.data.max_speed.MaxSpeed;

/**
 * A mutable state flow holding the maximum speeds per vehicle type (MaxSpeed), empty at first.
 */
public final class StatusFlows {

    public static final MutableStateFlow<List<MaxSpeed>> statusFlow;
    public static final MutableStateFlow<List<MaxSpeed>> statusFlowRef;

    static {
        // Both fields refer to one flow, so a value set through either is seen through both.
        statusFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        statusFlowRef = statusFlow;
    }
}
