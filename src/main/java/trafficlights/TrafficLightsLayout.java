package trafficlights;

import java.util.List;

/**
 * The traffic lights the map shows and how: layout 2 shows the single light of the lane to take,
 * layout 1 all lights.
 */
public final class TrafficLightsLayout {
    public final List<TrafficLight> trafficLights;
    public final int layoutType;

    public TrafficLightsLayout(List<TrafficLight> trafficLights, int layoutType) {
        this.trafficLights = trafficLights;
        this.layoutType = layoutType;
    }
}
