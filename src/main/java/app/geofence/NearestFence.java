/*
 * Mutable result that the nearest-fence search overwrites whenever it finds a closer fence.
 */
package app.geofence;

public final class NearestFence {
    public double distance;
    public Geofence fence;
}
