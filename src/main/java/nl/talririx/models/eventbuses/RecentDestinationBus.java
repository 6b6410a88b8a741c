package nl.talririx.models.eventbuses;

import mq.RegisterViewModel;

import nl.talririx.fmcore.models.data.destinations.DestinationItem;

public class RecentDestinationBus {

    private static RegisterViewModel<DestinationItem> sRecentDestinationEventBus = null;

    /**
     * The first call creates the bus and later calls return that same object.
     */
    public static RegisterViewModel<DestinationItem> busRecentDestination() {
        if (sRecentDestinationEventBus == null) {
            // Initialise it if not yet initialized
            sRecentDestinationEventBus = new RegisterViewModel<>("RecentDestination", 1);
        }

        return sRecentDestinationEventBus;
    }
}
