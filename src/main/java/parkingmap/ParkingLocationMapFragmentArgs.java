/*
 * Reads the parking map's location argument from a navigation bundle under the key "location".
 */
package parkingmap;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import nl.talririx.services.parking.model.common.Parking4411Location;

/** The parking map's navigation argument (parking_graph): the location to show, or null. */
public final class ParkingLocationMapFragmentArgs implements NavArgs {
    public final Parking4411Location location;

    public ParkingLocationMapFragmentArgs(Parking4411Location location) {
        this.location = location;
    }

    public static ParkingLocationMapFragmentArgs fromBundle(Bundle bundle) {
        // Sets the bundle's class loader to this class's loader, so getParcelable can find the
        // location's class when unparcelling.
        bundle.setClassLoader(ParkingLocationMapFragmentArgs.class.getClassLoader());
        // A bundle without the key gives a null location, and so does a stored null.
        return new ParkingLocationMapFragmentArgs(bundle.containsKey("location") ? (Parking4411Location) bundle.getParcelable("location") : null);
    }
}
