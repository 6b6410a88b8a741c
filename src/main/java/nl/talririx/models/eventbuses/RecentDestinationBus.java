/*
 * Keeps one event bus of destination items in a static field. A null check creates it on the first
 * busRecentDestination call, and later calls return it unchanged.
 */
package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;

import nl.talririx.fmcore.models.data.destinations.DestinationItem;

public class RecentDestinationBus {

    private static EventBus<DestinationItem> sRecentDestinationEventBus = null;

    public static EventBus<DestinationItem> busRecentDestination() {
        if (sRecentDestinationEventBus == null) {
            // Initialise it if not yet initialized
            sRecentDestinationEventBus = new EventBus<>("RecentDestination", 1);
        }

        return sRecentDestinationEventBus;
    }
}
