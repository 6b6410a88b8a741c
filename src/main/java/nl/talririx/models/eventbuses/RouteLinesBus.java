package nl.talririx.models.eventbuses;

import java.util.List;

import mq.RegisterViewModel;

import nl.talririx.models.data.routeline.RouteLine;

public class RouteLinesBus {

    private static RegisterViewModel<List<RouteLine>> sRouteLinesBus = null;

    /**
     * Same pattern as RecentDestinationBus, but this bus passes 0 as the second argument.
     */
    public static RegisterViewModel<List<RouteLine>> busRouteLines() {
        if (sRouteLinesBus == null) {
            // Initialise it if not yet initialized
            sRouteLinesBus = new RegisterViewModel<>("RouteLines", 0);
        }

        return sRouteLinesBus;

    }
}
