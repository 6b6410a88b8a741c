package app.talvera.notifications;

import nl.talririx.features.talvera.receivers.TripActionNotificationReceiver;

/**
 * One-method callback that receives a trip action notification receiver.
 */
public interface TripActionReceiverCallback {
    void handleTripAction(TripActionNotificationReceiver receiver);
}
