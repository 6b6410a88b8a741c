package trafficlights;

/**
 * The traffic light of one lane near the next instruction: where it stands and which way its lane
 * goes (the map's lane guidance compares it with the direction's lanes).
 */
public final class TrafficLight {
    /** The way a lane goes; UNKNOWN for a lane whose direction is not known. */
    public enum Direction {
        STRAIGHT, LEFT, RIGHT, STRAIGHT_LEFT, STRAIGHT_RIGHT, STRAIGHT_LEFT_RIGHT, U_TURN, LEFT_RIGHT, UNKNOWN
    }

    public final Double latitude;
    public final Double longitude;
    public final Direction direction;

    public TrafficLight(Double latitude, Double longitude, Direction direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
    }
}
