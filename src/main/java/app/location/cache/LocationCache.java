/*
 * Process-wide location store in static fields: getters derive a LatLng, a five-character GeoHash
 * and a speed in km/h from lastLocation on first request and keep each result in its own field. A
 * state flow starting at null publishes the current location, and a synchronized list collects
 * recent fixes that getRecentLocations hands out as copies.
 */
package app.location.cache;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.flow.FlowKt;

import nl.talririx.fmcore.data.model.geohash.GeoHash;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LocationCache {

    public static final MutableStateFlow _locationFlow = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow locationFlow = FlowKt.asStateFlow(_locationFlow);
    public static final List<Location> recentLocations = Collections.synchronizedList(new ArrayList<Location>());

    public static LatLng lastLatLng;
    public static Float speedKmh;
    public static Float cachedValue;
    public static GeoHash geoHash;
    public static Location lastLocation;
    public static long lastLocationTime = -1L;
    public static Location cachedLocation;
    public static Location pendingLocation;
    public static Location previousLocation;

    /** Where the location service was started; cleared on each start. */
    public static Location referenceLocation;

    /** _locationFlow under the name the location service writes it. */
    public static final MutableStateFlow mutableCachedLocation = _locationFlow;

    /**
     * A non-null geoHash is returned as is even if lastLocation has moved since; it is rebuilt
     * only after being set back to null.
     */
    public static GeoHash getGeoHash() {
        if (geoHash == null) {
            Location location = lastLocation;
            if (location != null) {
                geoHash = GeoHash.withCharacterPrecision(location.getLatitude(), location.getLongitude(), 5);
            }
        }
        return geoHash;
    }

    public static LatLng getLatLng() {
        if (lastLatLng == null) {
            Location location = lastLocation;
            if (location != null) {
                lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return lastLatLng;
    }

    /**
     * The copy goes through the synchronized list's toArray, so concurrent adds cannot corrupt it,
     * and callers may modify it freely.
     */
    public static ArrayList<Location> getRecentLocations() {
        return new ArrayList<>(recentLocations);
    }

    public static Float getSpeedKmh() {
        if (speedKmh == null) {
            Location location = lastLocation;
            if (location != null && location.hasSpeed()) {
                // getSpeed is in metres per second: 10 m/s × 3.6 = 36 km/h. Without a speed
                // reading the result stays null and is retried on the next call.
                final float KM_IN_MSEC = 3.6f;
                speedKmh = location.getSpeed() * KM_IN_MSEC;
            }
        }
        return speedKmh;
    }
}
