package app.push2;

import nl.talririx.services.firebase.DefaultFirebaseMessagingService;

/// Receives the default Firebase messaging service instance.
public interface MessagingServiceListener {
    /**
     * Implementations receive the service instance here; nothing is returned.
     */
    void attachService(DefaultFirebaseMessagingService fms);
}
