/*
 * Immutable latitude/longitude pair, in degrees, shared by the geofence geometry.
 */
package app.geofence;

public final class LatLng2 {
    public final double latitude, longitude;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
