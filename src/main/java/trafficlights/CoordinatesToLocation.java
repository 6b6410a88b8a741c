/*
 * A shared stateless function object: callers that take a Kotlin Function2 pass INSTANCE, and each
 * invoke hands the two boxed coordinates on to LocationUtil.createLocation.
 */
package trafficlights;

import android.location.Location;

import location.LocationUtil;
import kotlin.jvm.functions.Function2;

/** Turns a latitude and longitude into a Location (LocationUtil.createLocation). */
public final class CoordinatesToLocation implements Function2<Double, Double, Location> {
    public static final CoordinatesToLocation INSTANCE = new CoordinatesToLocation();

    @Override
    public Location invoke(Double latitude, Double longitude) {
        return LocationUtil.INSTANCE.createLocation(latitude, longitude);
    }
}
