/*
 * Keeps one event bus of route-line lists in a static field. It is created on the first
 * busRouteLines call and returned unchanged afterwards.
 */
package nl.talririx.models.eventbuses;

import java.util.List;

import app.eventbus.EventBus;

import nl.talririx.models.data.routeline.RouteLine;

public class RouteLinesBus {

    private static EventBus<List<RouteLine>> sRouteLinesBus = null;

    public static EventBus<List<RouteLine>> busRouteLines() {
        if (sRouteLinesBus == null) {
            // Initialise it if not yet initialized
            sRouteLinesBus = new EventBus<>("RouteLines", 0);
        }

        return sRouteLinesBus;

    }
}
