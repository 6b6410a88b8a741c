package trafficlights;

import java.util.Comparator;
import java.util.List;

/**
 * Orders traffic lights by the direction's active lanes: a light whose lane position (its index in
 * [lanes]) comes earlier in [directionIndices] sorts first; lights of lanes not to take go last.
 */
public final class LaneOrderComparator implements Comparator<TrafficLight> {
    private final List<Integer> directionIndices;
    private final List<TrafficLight> lanes;

    public LaneOrderComparator(List<Integer> directionIndices, List<TrafficLight> lanes) {
        this.directionIndices = directionIndices;
        this.lanes = lanes;
    }

    @Override
    public int compare(TrafficLight a, TrafficLight b) {
        return Integer.compare(rank(a), rank(b));
    }

    private int rank(TrafficLight light) {
        int rank = directionIndices.indexOf(lanes.indexOf(light));
        return rank < 0 ? Integer.MAX_VALUE : rank;
    }
}
