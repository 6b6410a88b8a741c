/*
 * Passes one area-entered event to the client callback from a Runnable that GeofenceMonitor
 * submits to its executor, so the client code runs on a pool thread.
 */
package app.monitor;

import app.trip.TripId;

/**
 * Notifies the app about an entered area.
 */
public final class AreaEnteredNotifier implements Runnable {

    public final GeofenceMonitor monitor;
    public final TripId area;

    public AreaEnteredNotifier(final GeofenceMonitor monitor, final TripId area) {
        this.monitor = monitor;
        this.area = area;
    }

    @Override
    public void run() {
        try {
            if (GeofenceMonitor.LOG.level <= 4)
                GeofenceMonitor.LOG.logInfo(GeofenceMonitor.TAG, "Notifying about area entered");

            // The client gets the area's uniqueTripId as a string, not the TripId itself.
            monitor.callback.onAreaEntered(area.uniqueTripId.toString());

        } catch (Exception e) {
            GeofenceMonitor.LOG.logErrorWithException(GeofenceMonitor.TAG, "Notifying entering area failed", e);
        }
    }
}
