/*
 * Compares Parking4411Location items by their distance from the captured origin using
 * Location.distanceTo, with nearer items first. When the origin is null, every pair is reported as
 * equal.
 */
package parking.ui;

import android.location.Location;

import java.util.Comparator;

import nl.talririx.parking.domain.model.Parking4411Location;
import kotlin.comparisons.ComparisonsKt;

public final class NearestParkingComparator2<T> implements Comparator {
    public final Location origin;

    public NearestParkingComparator2(Location location) {
        this.origin = location;
    }

    @Override
    public final int compare(Object t, Object t2) {
        Float valueOf;
        Parking4411Location parking4411Location = (Parking4411Location) t;
        Location location = this.origin;
        Float comparable = null;
        // Without an origin, neither distance is computed, and compareValues(null, null) yields 0
        // for every pair.
        if (location != null) {
            valueOf = Float.valueOf(location.distanceTo(parking4411Location.getLocation()));
        } else {
            valueOf = null;
        }
        Object t3 = t2;
        Parking4411Location parking4411Location2 = (Parking4411Location) t3;
        if (location != null) {
            comparable = Float.valueOf(location.distanceTo(parking4411Location2.getLocation()));
        }
        // Example: items 800 m and 50 m away give a positive result, so the 50 m item is ordered
        // first.
        return ComparisonsKt.compareValues(valueOf, comparable);
    }
}
