package stores;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import trafficlights.TrafficLight;

/** The traffic lights of the lanes ahead, as the map's lane guidance reads them; empty until lights are known. */
public final class TrafficLightStore {
    private TrafficLightStore() {
    }

    public static final MutableStateFlow<List<TrafficLight>> trafficLights = StateFlowKt.MutableStateFlow(Collections.emptyList());
}
