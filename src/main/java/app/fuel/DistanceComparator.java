/*
 * Orders two items by their distance from a fixed origin location, so a sort puts the nearest
 * first. The sortMode chosen at construction decides whether both items are cast to FuelStation or
 * to Parking4411Location, so every compared item must match that mode or the cast throws
 * ClassCastException.
 */
package app.fuel;

import android.location.Location;

import app.util.LocationColorKt;

import java.util.Comparator;

import nl.talririx.parking.domain.model.Parking4411Location;

import kotlin.comparisons.ComparisonsKt;

import app.model.fuel.FuelStation;

public final class DistanceComparator implements Comparator {
    // 0 compares fuel stations, any other value compares parking locations
    public final int sortMode;
    public final Location origin;

    public DistanceComparator(Location location, int sortMode) {
        this.sortMode = sortMode;
        this.origin = location;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (sortMode) {
            case 0:
                FuelStation station = (FuelStation) obj;
                // Fuel stations are measured with the distanceMeters helper against the origin,
                // and the smaller distance sorts first.
                return ComparisonsKt.compareValues(LocationColorKt.distanceMeters(station.getLocation(), this.origin), LocationColorKt.distanceMeters(((FuelStation) obj2).getLocation(), this.origin));
            default:
                Parking4411Location parking = (Parking4411Location) obj;
                Float secondDistance = null;
                Location location = this.origin;
                // With a null origin both distances stay null, and compareValues returns 0 for two
                // nulls, so every pair ties and a stable sort keeps the list order unchanged.
                Float firstDistance = location != null ? Float.valueOf(location.distanceTo(parking.getLocation())) : null;
                Location location2 = this.origin;
                if (location2 != null) {
                    secondDistance = Float.valueOf(location2.distanceTo(((Parking4411Location) obj2).getLocation()));
                }
                return ComparisonsKt.compareValues(firstDistance, secondDistance);
        }
    }
}
