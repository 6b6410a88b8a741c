package app.geofence;

import android.location.Location;

import java.util.ArrayList;

/**
 * The ring list is stored, not copied, and the box is computed once, so changing the list later
 * leaves the box stale.
 */
public final class Geofence {
    public final String fenceId;
    public final String countryCode;
    /**
     * An optional label, <code>null</code> unless set; fences can be removed from the index by it.
     */
    public String label;
    /**
     * The polygon for this tile which is defined as its outer ring.
     */
    public final ArrayList<LatLng2> ring;
    /**
     * The bounding box represents minimum and maximum extent of the ring defined above as lat/lng
     * bounds.
     */
    public final double minLat, minLng, maxLat, maxLng;

    public Geofence(ArrayList<LatLng2> ring, String fenceId, String countryCode) {
        this.ring = ring;
        this.fenceId = fenceId;
        this.countryCode = countryCode;

        // An empty ring leaves min at positive and max at negative infinity, so no point falls
        // inside the box.
        double minLatAcc = Double.POSITIVE_INFINITY, minLngAcc = Double.POSITIVE_INFINITY;
        double maxLatAcc = Double.NEGATIVE_INFINITY, maxLngAcc = Double.NEGATIVE_INFINITY;
        for (final LatLng2 point : ring) {
            minLatAcc = Math.min(minLatAcc, point.latitude);
            minLngAcc = Math.min(minLngAcc, point.longitude);
            maxLatAcc = Math.max(maxLatAcc, point.latitude);
            maxLngAcc = Math.max(maxLngAcc, point.longitude);
        }
        minLat = minLatAcc;
        minLng = minLngAcc;
        maxLat = maxLatAcc;
        maxLng = maxLngAcc;
    }

    /// Computes the distance of a point to this geo.
    ///
    /// The distance to this geo is zero, if the point is within it. Otherwise, this function
    /// computes the minimum distance of the provided point to all segments contained by the ring
    /// of this geo and returns it.
    ///
    /// @param point The point to get the distance to.
    /// @return the geo distance between this geo and the provided point in meters.
    public final double distanceTo(LatLng2 point) {
        // points inside the polygon have distance zero
        if (contains(point)) {
            return 0.0d;
        }
        double minimum = Double.POSITIVE_INFINITY;
        // minimum distance over all segments of the ring
        for (int i = 0; i < ring.size() - 1; ++i) {
            final LatLng2 p1 = ring.get(i);
            final LatLng2 p2 = ring.get(i + 1);
            final double p1p2Dst = distance(p2, p1);
            final double p1PtDst = distance(p1, point);
            final double p2PtDst = distance(p2, point);
            double newMinimum = minimum;
            // if the point lies beyond one end of the segment, the nearest segment point is an end point
            boolean beyondEnd = false;
            // Law of cosines: with a the longest side, a² > b² + c² means the angle at the nearer
            // endpoint is obtuse, so the perpendicular foot lies off the segment. Example: sides
            // 5, 3, 3 give 25 > 18.
            if (p2PtDst > p1p2Dst && p2PtDst > p1PtDst || p1PtDst > p1p2Dst && p1PtDst > p2PtDst) {
                final double a, b;
                if (p2PtDst > p1p2Dst && p2PtDst > p1PtDst) {
                    a = p2PtDst;
                    b = p1PtDst;
                } else {
                    a = p1PtDst;
                    b = p2PtDst;
                }
                final double c = p1p2Dst;
                if (a * a > b * b + c * c) {
                    minimum = Math.min(p1PtDst, p2PtDst);
                    beyondEnd = true;
                }
            }
            // otherwise the perpendicular onto the segment gives the distance
            if (!beyondEnd) {
                // The perpendicular offset is built in raw degree space, then measured in meters.
                // A zero-length segment makes c2 zero and b NaN.
                final double vx = p2.latitude - p1.latitude, vy = p2.longitude - p1.longitude;
                final double wx = point.latitude - p1.latitude, wy = point.longitude - p1.longitude;
                final double c1 = wy * vx - wx * vy;
                final double c2 = vy * vy + vx * vx;
                final double b = c1 / c2;
                float[] results = new float[1];
                Location.distanceBetween(point.latitude, point.longitude, vy * b + point.latitude, point.longitude - vx * b, results);
                minimum = results[0];
            }
            // Keeps the earlier minimum unless this segment gave a smaller one; the negated
            // comparison also restores it when the new value is NaN.
            if (!(minimum < newMinimum)) {
                minimum = newMinimum;
            }
        }
        return minimum;
    }

    /**
     * Meters from Location.distanceBetween, a float result widened to double.
     */
    public static double distance(LatLng2 p1, LatLng2 p2) {
        float[] results = new float[1];
        Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, results);
        return results[0];
    }

    /// Checks whether a point with a latitude/longitude is contained by this geo tile.
    ///
    /// The function casts a ray along the latitude axis and counts how many ring segments it
    /// crosses; an odd count means the point is inside.
    ///
    /// @param point The point to check if contained.
    /// @return true if point is contained by this geo, false otherwise.
    public final boolean contains(LatLng2 point) {
        int i, j;
        boolean contained = false;
        // Walks edges ring[i-1] to ring[i] from i = 1, so as in distanceTo the closing edge counts
        // only if the ring repeats its first point.
        for (i = 1, j = ring.size(); j > i; ++i) {
            // check if lat/lng is contained
            if (((ring.get(i).longitude <= point.longitude && point.longitude < ring.get(i - 1).longitude) || (ring.get(i - 1).longitude <= point.longitude && point.longitude < ring.get(i).longitude)) && point.latitude < (ring.get(i - 1).latitude - ring.get(i).latitude) * (point.longitude - ring.get(i).longitude) / (ring.get(i - 1).longitude - ring.get(i).longitude) + ring.get(i).latitude) {
                contained = !contained;
            }
        }
        return contained;
    }
}
