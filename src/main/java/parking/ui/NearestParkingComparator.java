/*
 * Orders Parking4411Location items by straight-line distance from a fixed origin Location,
 * measured with Location.distanceTo, so nearer items compare lower. A null origin makes every pair
 * compare equal.
 */
package parking.ui;

import android.location.Location;

import java.util.Comparator;

import nl.talririx.parking.domain.model.Parking4411Location;
import kotlin.comparisons.ComparisonsKt;

public final class NearestParkingComparator<T> implements Comparator {
    public final Location origin;

    public NearestParkingComparator(Location location) {
        this.origin = location;
    }

    @Override
    public final int compare(Object t, Object t2) {
        Float valueOf;
        Parking4411Location parking4411Location = (Parking4411Location) t;
        Location location = this.origin;
        Float comparable = null;
        // With a null origin, both distances stay null and compareValues returns 0. A stable sort
        // then keeps the input order.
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
        // Example: distances of 120 m and 450 m give a negative result, so the 120 m item sorts
        // first. Equal distances return 0.
        return ComparisonsKt.compareValues(valueOf, comparable);
    }
}
