/*
 * Requests GPS fixes from the system location service on a dedicated handler thread and forwards
 * each fix, as a copy, to TrackingHub.dispatch. A missing location permission and a disabled
 * provider are reported through TrackingHub.notifyError. The tracker remembers the last interval
 * it requested, so asking again for the same interval does nothing.
 */
package tracking2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.SystemClock;

import logging.Logger2;

import status.TrackingError;

import java.util.List;

public final class LocationTracker {
    public static final Logger2 log = Logger2.instance;
    public static final String tag = LocationTracker.class.getSimpleName();
    /**
     * -1 means no updates have been requested yet, so the first requestUpdates call always
     * registers.
     */
    public int intervalMs = -1;
    public final LocationManager locationManager;
    public final LocationCallback2 locationListener = new LocationCallback2();
    public HandlerThread locationThread;
    public final TrackingHub hub;

    public LocationTracker(Context context, TrackingHub hub) {
        super();
        Object systemService = context.getSystemService("location");
        this.locationManager = (LocationManager) systemService;
        // Started in the constructor so that its looper exists when requestUpdates passes it to
        // the location manager.
        this.locationThread = new HandlerThread("WDW-" + SystemClock.uptimeMillis());
        this.locationThread.start();
        this.hub = hub;
    }

    public final void requestUpdates(int interval) {
        try {
            // A repeat request for the current interval is skipped; a new interval registers the
            // same listener again with the new minimum time in milliseconds.
            if (this.intervalMs != interval) {
                locationManager.requestLocationUpdates("gps", (long) interval, -1.0f, locationListener, locationThread.getLooper());
                // Recorded only after a successful request, so a call that failed on permission is
                // retried in full next time.
                this.intervalMs = interval;
            }
        } catch (SecurityException e) {
            String message = "Requesting location updates failed: " + e.getMessage();
            log.logError(tag, message);
            // The hub only forwards the error when it has a listener; otherwise it is only logged.
            hub.notifyError(TrackingError.MissingPermission);
        }
    }

    public final class LocationCallback2 implements LocationListener {
        @Override
        public final void onStatusChanged(String str, int i, Bundle bundle) {
        }

        @Override
        public final void onProviderEnabled(String str) {
        }

        @Override
        public final void onProviderDisabled(String str) {
            try {
                log.logError(tag, "Location service is disabled.");
                // Exceptions from notifying observers are caught and logged so they do not escape
                // the callback.
                hub.notifyError(TrackingError.LocationServiceDisabled);
            } catch (Exception e) {
                log.logErrorWithException(tag, "Disabling provider failed", e);
            }
        }

        @Override
        public final void onLocationChanged(Location location) {
            if (location != null) {
                try {
                    // Hands the hub a copy rather than the system's Location object.
                    LocationTracker.this.hub.dispatch(new Location(location));
                } catch (Exception e) {
                    log.logErrorWithException(tag, "Receiving location failed.", e);
                }
            }
        }

        @Override
        public final void onLocationChanged(List<Location> list) {
            // A batch of fixes is reduced to its last (newest) Location and then handled like
            // one fix.
            onLocationChanged(list.get(list.size() - 1));
        }
    }
}
