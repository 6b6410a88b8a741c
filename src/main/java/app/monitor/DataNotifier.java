/*
 * Passes one telemetry JSON string, built by GeofenceMonitor from a sensor update, to the client
 * callback on an executor thread, logging the whole string first when LOG.level is at most 4.
 */
package app.monitor;

/**
 * Notifies the app using callback about new data available in telemetry format.
 */
public final class DataNotifier implements Runnable {

    public final GeofenceMonitor monitor;
    public final String data;

    public DataNotifier(final GeofenceMonitor monitor, final String data) {
        this.monitor = monitor;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            if (GeofenceMonitor.LOG.level <= 4) {
                GeofenceMonitor.LOG.logInfo(GeofenceMonitor.TAG, "Notifying about new data available: " + data);
            }

            monitor.callback.onDataAvailable(data);

        } catch (Exception e) {
            // A failing client callback only produces a log entry; later updates are still
            // delivered.
            GeofenceMonitor.LOG.logErrorWithException(
                    GeofenceMonitor.TAG, "Notifying data available failed", e);
        }
    }
}
