/*
 * Holds a GeoJSON polygon as lists of LatLng rings and answers whether a device Location falls
 * inside it. The constructor copies each ring's positions, in order, into a RingBoundary. isInside
 * converts the Location with LocationUtil and tests the point against each ring in turn through
 * PolylineUtils2. The rings keep the order the source polygon lists them in.
 */
package environment;

import android.location.Location;

import com.cocoahero.android.geojson.Polygon;
import com.cocoahero.android.geojson.Position;
import com.cocoahero.android.geojson.PositionList;
import com.cocoahero.android.geojson.Ring;
import com.google.android.gms.maps.model.LatLng;

import app.geometry.PolylineUtils2;

import location.LocationUtil;

import java.util.ArrayList;

public final class GeofencePolygon {

    /**
     * One ring's vertices in source order. The constructor fills points and isInside reads them.
     */
    public final class RingBoundary {
        public ArrayList<LatLng> points;
    }

    public final ArrayList<RingBoundary> rings = new ArrayList<>();

    public GeofencePolygon(Polygon polygon) {
        for (Ring ring : polygon.getRings()) {
            ArrayList<LatLng> ringPoints = new ArrayList<>();
            PositionList nRing = ring;
            for (Position position : nRing.getPositions()) {
                // GeoJSON positions are stored as [longitude, latitude]
                ringPoints.add(new LatLng(position.getLatitude(), position.getLongitude()));
            }
            RingBoundary boundary = new RingBoundary();
            boundary.points = ringPoints;
            rings.add(boundary);
        }
    }

    // The first ring is the outer boundary; every further ring is a hole.
    public final boolean isInside(Location location) {
        LatLng pointToCheck = LocationUtil.toLatLng(location);

        boolean isInside = false;

        // With no rings the loop never runs and the method returns false. Example: a point inside
        // ring 0 but inside ring 2 returns false at ring 2. A point inside ring 0 and outside
        // rings 1 and 2 ends with true.
        for (int ring = 0; ring < rings.size(); ring++) {
            RingBoundary boundary = rings.get(ring);
            if (ring == 0) {
                boolean isInOuterRing = PolylineUtils2.isPointInPolygon(pointToCheck, boundary.points, true);
                if (isInOuterRing) {
                    isInside = true;
                } else {
                    // Once the point is outside the outer ring, no hole is tested.
                    return false;
                }
            } else {
                boolean insideOuterPolygons = PolylineUtils2.isPointInPolygon(pointToCheck, boundary.points, true);
                if (insideOuterPolygons) {
                    return false;
                }
            }
        }
        return isInside;
    }
}
