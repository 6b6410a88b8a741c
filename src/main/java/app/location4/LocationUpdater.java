/*
 * Updater driven by an AppLocationService, with stop to end its work.
 */
package app.location4;

public interface LocationUpdater {
    void onUpdate(AppLocationService service);

    void stop();
}
