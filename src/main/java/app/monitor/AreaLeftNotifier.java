/*
 * Passes one area-left event to the client callback from a Runnable that GeofenceMonitor submits
 * after clearing its area state, so the client code runs on a pool thread.
 */
package app.monitor;

import app.trip.TripId;

/**
 * Notifies the app about a left area.
 */
public final class AreaLeftNotifier implements Runnable {

    public final GeofenceMonitor monitor;
    public final TripId area;

    public AreaLeftNotifier(final GeofenceMonitor monitor, final TripId area) {
        this.monitor = monitor;
        this.area = area;
    }

    @Override
    public void run() {
        try {
            if (GeofenceMonitor.LOG.level <= 4)
                GeofenceMonitor.LOG.logInfo(GeofenceMonitor.TAG, "Notifying about area left");

            // Same string id as the entered event, so the client can match the two.
            monitor.callback.onAreaLeft(area.uniqueTripId.toString());

        } catch (Exception e) {
            GeofenceMonitor.LOG.logErrorWithException(GeofenceMonitor.TAG, "Notifying leaving area failed", e);
        }
    }
}
