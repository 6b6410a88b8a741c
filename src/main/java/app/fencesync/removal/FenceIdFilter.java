package app.fencesync.removal;

/**
 * Names the fences to drop from the geofence index: QuadTree.removeMatching removes every fence
 * whose label equals this one.
 */
public final class FenceIdFilter {
    public final String label;

    public FenceIdFilter(String label) {
        this.label = label;
    }
}
