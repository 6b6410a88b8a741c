/*
 * Passes one warning from the location controller's tracker to the client callback from a Runnable
 * that GeofenceMonitor submits to its executor.
 */
package app.monitor;

import api.Warning;

/**
 * Notifies the app about a warning.
 */
public final class WarningNotifier implements Runnable {

    public final GeofenceMonitor monitor;
    public final Warning warning;

    public WarningNotifier(final GeofenceMonitor monitor, final Warning warning) {
        this.monitor = monitor;
        this.warning = warning;
    }

    @Override
    public void run() {
        try {
            if (GeofenceMonitor.LOG.level <= 4)
                GeofenceMonitor.LOG.logInfo(GeofenceMonitor.TAG, "Notifying about warning: " + warning);

            // Exceptions from onWarning are caught below and only logged, so one failing warning
            // does not stop later ones.
            monitor.callback.onWarning(warning);

        } catch (Exception e) {
            GeofenceMonitor.LOG.logErrorWithException(GeofenceMonitor.TAG, "Notifying warning failed", e);
        }
    }
}
