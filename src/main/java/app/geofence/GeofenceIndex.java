package app.geofence;

import java.util.LinkedList;

public final class GeofenceIndex {
    // spatial index over the covered area
    public final QuadTree index = new QuadTree(new LatLng2(17, -159), new LatLng2(76.5, 37), 11, 12);
    public NearestFence nearestResult;
    // last matched fence, checked first on the next lookup
    public Geofence lastMatch;
    /// The first loaded geo tile.
    public Geofence firstFence = null;

    public final void loadFences(LinkedList<Geofence> geofences) {
        for (Geofence geofence : geofences) {
            // insert returns false for a fence whose box lies outside the root box; such fences
            // are dropped without notice.
            index.insert(geofence, 0);
        }
        if (!geofences.isEmpty()) {
            // Set even when the index rejected that fence.
            this.firstFence = geofences.get(0);
        }
    }

    public final Geofence findGeofence(LatLng2 point) {
        // Skips the tree walk while consecutive points stay in one fence; a miss below resets the
        // cache, possibly to null.
        if (lastMatch != null && lastMatch.contains(point)) {
            return lastMatch;
        }
        lastMatch = index.findContaining(point);
        return lastMatch;
    }
}
