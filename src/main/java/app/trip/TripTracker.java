/*
 * Starts and stops location and motion-sensor tracking for a trip and passes the results on to
 * registered TripListener objects. The constructor links a TripSession, a TrackingHub and a
 * LocationProvider. start hooks the two inner relay objects into the session and hub, restarts the
 * location tracker on a new handler thread with 1000 ms updates, and starts the motion sensor
 * once. stop tears both down and clears the relay references that start set.
 */
package app.trip;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import location.TripLocation;
import provider.LocationProvider;
import sensor.SensorReading;
import session.TripSession;
import tracking2.LocationTracker;
import tracking2.MotionSensorListener;
import tracking2.TrackingHub;

import java.util.HashSet;

public final class TripTracker {
    public final TripSession sensorData = new TripSession();
    public final TrackingHub trackingHub;
    /**
     * A HashSet, so adding the same listener twice keeps one copy and delivery order is not fixed;
     * the relays lock on it while iterating.
     */
    public final HashSet<TripListener> listeners = new HashSet<>();
    public final LocationTripListener locationListener = new LocationTripListener();
    public final SensorTripListener sensorListener = new SensorTripListener();

    public final class LocationTripListener {
        public void onLocationChanged(TripLocation location) {
            // This lock only keeps iteration away from concurrent changes if code that changes
            // listeners locks the same set.
            synchronized (listeners) {
                for (TripListener listener : listeners) {
                    listener.onLocationChanged(location);
                }
            }
        }
    }

    public final class SensorTripListener {
        public void onSensorReading(SensorReading reading) {
            synchronized (listeners) {
                for (TripListener listener : listeners) {
                    listener.onSensorReading(reading);
                }
            }
        }
    }

    public TripTracker(Context context, String[] strArr) {
        TrackingHub trackingHub2 = new TrackingHub(context, sensorData);
        trackingHub = trackingHub2;
        sensorData.tripListener = locationListener;
        sensorData.locationProvider = new LocationProvider(context, strArr);
        sensorData.trackingHub = trackingHub2;
    }

    public final void start() {
        // Set again because stop clears it.
        sensorData.tripListener = locationListener;
        TrackingHub hub = trackingHub;
        hub.listener = sensorListener;
        LocationTracker locationTracker = hub.locationTracker;
        // A non-null thread means an earlier start ran; it is shut down first so the old thread
        // and update request do not linger.
        if (locationTracker.handlerThread != null) {
            locationTracker.handlerThread.quit();
            locationTracker.locationManager.removeUpdates(locationTracker.locationListener);
            locationTracker.interval = -1;
        }
        (locationTracker.handlerThread = new HandlerThread(new StringBuilder("WDW-").append(SystemClock.uptimeMillis()).toString())).start();
        locationTracker.locationManager.getLastKnownLocation("gps");
        locationTracker.requestUpdates(1000);
        MotionSensorListener motionSensorListener = hub.motionSensorListener;
        synchronized (motionSensorListener) {
            // The running flag, checked under the listener's lock, makes repeated start calls
            // register sensors only once.
            if (!motionSensorListener.running) {
                motionSensorListener.running = true;
                (motionSensorListener.handlerThread = new HandlerThread("WDW-" + SystemClock.uptimeMillis())).start();
                motionSensorListener.handler = new Handler(motionSensorListener.handlerThread.getLooper());
                motionSensorListener.values = new float[3];
                motionSensorListener.register();
            }
        }
    }

    public final void stop() {
        TrackingHub hub = trackingHub;
        LocationTracker locationTracker = hub.locationTracker;
        // Because the SecurityException is swallowed here, the motion sensor below is still
        // stopped.
        try {
            locationTracker.handlerThread.quit();
            locationTracker.locationManager.removeUpdates(locationTracker.locationListener);
            locationTracker.interval = -1;
        } catch (SecurityException e) {
            // ignored without location permission
        }
        MotionSensorListener motionSensorListener = hub.motionSensorListener;
        synchronized (motionSensorListener) {
            // Guarded by running, so calling stop without start, or twice, does not unregister
            // again.
            if (motionSensorListener.running) {
                motionSensorListener.unregister();
                motionSensorListener.running = false;
                motionSensorListener.handlerThread.quit();
            }
        }
        // Cleared last, after both sources are stopped.
        sensorData.tripListener = null;
        trackingHub.listener = null;
    }
}
