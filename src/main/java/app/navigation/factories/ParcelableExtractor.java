/*
 * Reads the ParkingEntrySource stored under a key in a Bundle through the class-typed
 * getParcelable.
 */
package app.navigation.factories;

import android.os.Bundle;

import nl.talririx.parking.domain.navigation.ParkingEntrySource;

public final class ParcelableExtractor {
    public static Object readParcelable(Bundle bundle, String key) {
        return bundle.getParcelable(key, ParkingEntrySource.class);
    }
}
