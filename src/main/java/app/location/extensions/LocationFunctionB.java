/*
 * Adapts evaluateLocationsAlt to a Kotlin three-argument function of two Locations and an Integer.
 * Arguments of other types fail the casts.
 */
package app.location.extensions;

import android.location.Location;

import nl.talririx.lba.extension.LBA_ExtensionsKt;

import kotlin.jvm.functions.Function3;

public final class LocationFunctionB implements Function3 {
    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return LBA_ExtensionsKt.evaluateLocationsAlt((Location) obj, (Location) obj2, (Integer) obj3);
    }
}
