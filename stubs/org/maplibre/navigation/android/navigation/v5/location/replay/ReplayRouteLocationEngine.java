// Stand-in for MapLibre Navigation's ReplayRouteLocationEngine (org.maplibre.navigation, not served):
// a LocationEngine that drives along an assigned route's geometry at a set speed (km/h), giving one
// fix a second to its callbacks, for demo routes.
package org.maplibre.navigation.android.navigation.v5.location.replay;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.maplibre.android.location.engine.LocationEngine;
import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineRequest;
import org.maplibre.android.location.engine.LocationEngineResult;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.utils.PolylineUtils;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.turf.TurfConstants;
import org.maplibre.turf.TurfMeasurement;

public class ReplayRouteLocationEngine implements LocationEngine, Runnable {
    private static final long TICK_MILLIS = 1000;
    private static final int DEFAULT_SPEED_KMH = 45;

    private final List<Registration> registrations = new ArrayList<>();
    private List<Point> path = Collections.emptyList();
    private double pathLength;
    private double travelled;
    private int speedKmh = DEFAULT_SPEED_KMH;
    private long lastTickMillis = -1;
    private Location lastLocation;
    private Handler handler;

    private static final class Registration {
        final LocationEngineCallback<LocationEngineResult> callback;
        final Handler handler;

        Registration(LocationEngineCallback<LocationEngineResult> callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }
    }

    /** Replays this route from its start. */
    public synchronized void assign(DirectionsRoute route) {
        String geometries = route.routeOptions() == null ? null : route.routeOptions().geometries();
        path = route.geometry() == null ? Collections.<Point>emptyList()
            : PolylineUtils.decode(route.geometry(), "polyline".equals(geometries) ? 5 : 6);
        pathLength = path.size() < 2 ? 0 : TurfMeasurement.length(path, TurfConstants.UNIT_METERS);
        travelled = 0;
        lastTickMillis = -1;
        if (handler != null) {
            handler.removeCallbacks(this);
            handler.post(this);
        }
    }

    public synchronized void updateSpeed(int speedKmh) {
        this.speedKmh = Math.max(0, speedKmh);
    }

    /** One step of the replay: moves on by the time since the last step and reports the fix. */
    @Override
    public void run() {
        Location location;
        List<Registration> targets;
        synchronized (this) {
            if (path.isEmpty() || registrations.isEmpty()) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (lastTickMillis >= 0) {
                travelled = Math.min(pathLength, travelled + speedKmh / 3.6 * (now - lastTickMillis) / 1000.0);
            }
            lastTickMillis = now;
            location = locationAt(travelled);
            lastLocation = location;
            targets = new ArrayList<>(registrations);
        }
        LocationEngineResult result = LocationEngineResult.create(location);
        for (Registration registration : targets) {
            registration.handler.post(() -> registration.callback.onSuccess(result));
        }
        if (travelled < pathLength && handler != null) {
            handler.postDelayed(this, TICK_MILLIS);
        }
    }

    private Location locationAt(double distance) {
        Point here = path.size() < 2 ? path.get(0) : TurfMeasurement.along(path, distance, TurfConstants.UNIT_METERS);
        Location location = new Location("ReplayRouteLocationEngine");
        location.setLatitude(here.latitude());
        location.setLongitude(here.longitude());
        if (path.size() >= 2) {
            Point ahead = TurfMeasurement.along(path, Math.min(pathLength, distance + 5), TurfConstants.UNIT_METERS);
            if (!ahead.equals(here)) {
                location.setBearing((float) ((TurfMeasurement.bearing(here, ahead) + 360) % 360));
            }
        }
        location.setSpeed(distance < pathLength ? speedKmh / 3.6f : 0f);
        location.setAccuracy(3f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Override
    public synchronized void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
        if (lastLocation != null) {
            callback.onSuccess(LocationEngineResult.create(lastLocation));
        } else if (!path.isEmpty()) {
            callback.onSuccess(LocationEngineResult.create(locationAt(travelled)));
        } else {
            callback.onFailure(new IllegalStateException("No route assigned to replay"));
        }
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper) {
        boolean start;
        synchronized (this) {
            registrations.add(new Registration(callback, new Handler(looper != null ? looper : Looper.getMainLooper())));
            start = handler == null;
            if (start) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        if (start) {
            handler.post(this);
        }
    }

    /** Replay reports to callbacks only. */
    @Override
    public void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) {
        throw new UnsupportedOperationException("ReplayRouteLocationEngine reports to callbacks only");
    }

    @Override
    public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
        Handler stop = null;
        synchronized (this) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).callback == callback) {
                    registrations.remove(i);
                }
            }
            if (registrations.isEmpty() && handler != null) {
                stop = handler;
                handler = null;
                lastTickMillis = -1;
            }
        }
        if (stop != null) {
            stop.removeCallbacks(this);
        }
    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) {
    }
}
