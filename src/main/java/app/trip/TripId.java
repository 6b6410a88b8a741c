/*
 * Identifies a trip by UUID plus a mutable timestamp, which starts at 0; toString shows both.
 */
package app.trip;


import java.util.UUID;

public final class TripId {
    public long timestamp = 0;
    public final UUID uniqueTripId;

    public TripId(UUID uuid) {
        uniqueTripId = uuid;
    }

    @Override
    public final String toString() {
        return new StringBuilder("TripId{uniqueTripId=").append(uniqueTripId).append(", timestamp=").append(timestamp).append('}').toString();
    }
}
